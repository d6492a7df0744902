/*
 * Holds an OAuth token request body that Gson serializes with the snake_case names given in
 * @SerializedName. A body can be made only through AccessTokenBodyBuilder: build passes the
 * builder to the private constructor, and the init block copies the builder's four values, so
 * changing the builder later does not alter a body already built.
 */
package com.priverio.oauthclient

import com.google.gson.annotations.SerializedName

class AccessTokenBody private constructor(builder: AccessTokenBodyBuilder) {
    /**
     * Marks strings meant to be one of the companion's grant type constants; with SOURCE retention
     * nothing checks this at run time, so any string is accepted.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class GrantType

    @GrantType
    @SerializedName("grant_type")
    private val mGrantType: String
    @SerializedName("redirect_uri")
    private val mRedirectUri: String?

    @SerializedName("code")
    private val mCode: String?

    @SerializedName("refresh_token")
    private val mRefreshToken: String?

    class AccessTokenBodyBuilder {
        // Defaults to client credentials, so a builder that never calls grantType produces that
        // grant.
        @GrantType
        private var mGrantType: String = CLIENT_CREDENTIALS
        // These fields stay null unless set; Gson's default settings leave null fields out of the
        // JSON.
        private var mRedirectUri: String? = null
        private var mCode: String? = null
        private var mRefreshToken: String? = null
        fun grantType(@GrantType grantType: String): AccessTokenBodyBuilder {
            mGrantType = grantType
            return this
        }

        fun redirectURI(redirectURI: String): AccessTokenBodyBuilder {
            mRedirectUri = redirectURI
            return this
        }

        fun code(code: String): AccessTokenBodyBuilder {
            mCode = code
            return this
        }

        fun refreshToken(refreshToken: String): AccessTokenBodyBuilder {
            mRefreshToken = refreshToken
            return this
        }

        fun build(): AccessTokenBody {
            return AccessTokenBody(this)
        }

        @GrantType
        fun getGrantType(): String = mGrantType

        fun getRedirectUri(): String? = mRedirectUri

        fun getCode(): String? = mCode

        fun getRefreshToken(): String? = mRefreshToken
    }

    companion object {
        const val CLIENT_CREDENTIALS = "client_credentials"
        const val AUTHORIZATION_CODE = "authorization_code"
        const val REFRESH_TOKEN = "refresh_token"
    }

    init {
        mGrantType = builder.getGrantType()
        mRedirectUri = builder.getRedirectUri()
        mCode = builder.getCode()
        mRefreshToken = builder.getRefreshToken()
    }
}
