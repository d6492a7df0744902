package com.priverio.oauthclient;

/** A signed-in receipts session: the tokens the OAuth client was given. */
public class OauthSession {
}
