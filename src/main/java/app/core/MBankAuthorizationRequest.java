/*
 * Immutable pair of an authorization data map and the AuthenticationProcess it belongs to; both
 * are stored as passed and returned unchanged.
 */
package app.core;

import com.lanmetec.cpas.authentication.model.AuthenticationProcess;

import java.util.Map;

/** The authorization data of the session, with the process it answers (may be null). */
public class MBankAuthorizationRequest {
    private final Map<String, String> authorizationData;
    private final AuthenticationProcess process;

    /**
     * The map is held by reference, so later changes the caller makes show through
     * getAuthorizationData.
     */
    public MBankAuthorizationRequest(Map<String, String> authorizationData, AuthenticationProcess process) {
        this.authorizationData = authorizationData;
        this.process = process;
    }

    public Map<String, String> getAuthorizationData() {
        return authorizationData;
    }

    public AuthenticationProcess getProcess() {
        return process;
    }
}
