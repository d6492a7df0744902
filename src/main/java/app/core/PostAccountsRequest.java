/*
 * An immutable body holding one token.
 */
package app.core;

/** The body of an accounts refresh: the token of the account to refresh. */
public class PostAccountsRequest {
    private final String token;

    public PostAccountsRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
