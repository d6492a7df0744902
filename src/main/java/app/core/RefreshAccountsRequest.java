/*
 * Wraps a PostAccountsRequest built once from the token in the constructor; the getter always
 * returns that same instance.
 */
package app.core;

/** Asks for one account to be refreshed from the bank's systems. */
public class RefreshAccountsRequest {
    private final PostAccountsRequest postAccountsRequest;

    public RefreshAccountsRequest(String token) {
        this.postAccountsRequest = new PostAccountsRequest(token);
    }

    public PostAccountsRequest getPostAccountsRequest() {
        return postAccountsRequest;
    }
}
