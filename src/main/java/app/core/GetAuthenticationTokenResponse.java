/*
 * Wraps the token entity; getAuthenticationToken returns null unless the field was filled from
 * outside this class.
 */
package app.core;

/** The receipts service's answer to a token request. */
public class GetAuthenticationTokenResponse {
    private AuthenticationTokenEntity authenticationToken;

    public AuthenticationTokenEntity getAuthenticationToken() {
        return authenticationToken;
    }
}
