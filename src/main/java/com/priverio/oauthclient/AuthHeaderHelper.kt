/*
 * Builds HTTP Authorization header values: Basic headers from two credentials joined by a colon,
 * UTF-8 encoded and then Base64 encoded, and Bearer headers from a session token.
 */
package com.priverio.oauthclient

import android.util.Base64

object AuthHeaderHelper {
    private val AUTHORIZATION_TYPE_BASIC = "Basic"
    private val AUTHORIZATION_TYPE_BEARER = "Bearer"
    private val BASIC_CREDENTIALS_FORMAT = "%s:%s"
    fun getBasicClientHeader(apiKey: String, apiSecret: String): String {
        val credentials = String.format(BASIC_CREDENTIALS_FORMAT, apiKey, apiSecret)
        // NO_WRAP keeps the Base64 text on one line inside the header; for example, key "a" and
        // secret "b" give "Basic YTpi".
        return AUTHORIZATION_TYPE_BASIC + " " + Base64.encodeToString(credentials.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    /**
     * Same encoding as getBasicClientHeader, applied to a user's name and password.
     */
    fun getBasicUserHeader(username: String, password: String): String {
        val credentials = String.format(BASIC_CREDENTIALS_FORMAT, username, password)
        return AUTHORIZATION_TYPE_BASIC + " " + Base64.encodeToString(credentials.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    fun getBearerHeader(sessionToken: String): String {
        return "$AUTHORIZATION_TYPE_BEARER $sessionToken"
    }
}
