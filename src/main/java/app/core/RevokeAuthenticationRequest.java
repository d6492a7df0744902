package app.core;

/** Ends the server session whose token it carries. */
public class RevokeAuthenticationRequest {
    /**
     * Read once, when the request is built, so a later change of session token does not change
     * this request.
     */
    private String token = SessionHolder.getInstance().getToken();

    public String getToken() {
        return token;
    }
}
