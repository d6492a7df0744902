package app.core;

import com.lanmetec.cpf.service.ServiceException;

/** The server's answer to an authorization request. */
public class AuthorizationResponse {

    private String sessionToken;
    private String digitalSessionToken;

    public String getSessionToken() {
        return sessionToken;
    }

    public void setDigitalSessionToken(String digitalSessionToken) {
        this.digitalSessionToken = digitalSessionToken;
    }

    /** An authorization without a session token has not signed the user in. */
    public void validate() {
        if (sessionToken == null || sessionToken.isEmpty()) {
            throw new ServiceException(1, "Authorization gave no session token");
        }
    }
}
