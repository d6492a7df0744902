package com.priverio.oauthclient;

/** The receipts service's OAuth client, as SensibillAuth names it. */
public interface OAuthProvider {
    /** Told whether a reset-password mail was sent. */
    interface ForgetPasswordCallback {
    }
}
