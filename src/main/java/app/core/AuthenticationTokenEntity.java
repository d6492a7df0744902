/*
 * Read-only pair of access token and token type; with no setters, both stay null unless filled
 * from outside the class.
 */
package app.core;

/** The receipts service's sign-in token. */
public class AuthenticationTokenEntity {
    private String accessToken;
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }
}
