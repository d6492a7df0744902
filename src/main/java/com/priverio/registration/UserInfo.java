package com.priverio.registration;

/** Basic information about a user to register. */
public class UserInfo {
}
