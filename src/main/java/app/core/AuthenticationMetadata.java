/*
 * Mutable bean for the token; it stays null until setToken is called.
 */
package app.core;

/** What the server adds to an authentication answer: the token for the next call. */
public class AuthenticationMetadata {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
