package com.priverio.tokenprovider;

/** Hands out the signed-in user's access token. */
public interface TokenProvider {
}
