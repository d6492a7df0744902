/*
 * Holds the session token from the server, which has no setter, and a settable digital session
 * token; validate checks only the first.
 */
package app.core;

import com.lanmetec.cpf.core.exception.CPFRuntimeException;

/** The server's answer to an authorization: the session token. */
public class AuthorizationResponse {
    private String sessionToken;
    private String digitalSessionToken;

    public String getSessionToken() {
        return sessionToken;
    }

    public String getDigitalSessionToken() {
        return digitalSessionToken;
    }

    public void setDigitalSessionToken(String digitalSessionToken) {
        this.digitalSessionToken = digitalSessionToken;
    }

    /** An authorization without a session token is refused. */
    public void validate() {
        // A null token and an empty token both fail with status 401; the digital token is never
        // checked.
        if (sessionToken == null || sessionToken.isEmpty()) {
            throw new CPFRuntimeException("authentication", 401, "No session token in the authorization");
        }
    }
}
