/*
 * Read-only answer to a sign-in step; there are no setters here, and the fields start false or
 * null.
 */
package app.core;

import com.lanmetec.cpas.authentication.model.AuthenticationProcess;

import java.util.Collections;
import java.util.Map;

/** The server's answer to a sign-in step. */
public class AuthenticationResponse {
    private boolean authenticated;
    private boolean signOnRequired;
    private String sessionToken;
    private Map<String, AuthenticationProcess> processes;
    private AuthenticationMetadata metadata;

    public boolean isAuthenticated() {
        return authenticated;
    }

    /** The user must sign on with credentials first. */
    public boolean requiresSignOn() {
        return signOnRequired;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public Map<String, AuthenticationProcess> getProcesses() {
        // A missing process map reads as an empty, unmodifiable map, so callers can iterate
        // without a null check; when present, the stored map itself is returned.
        return processes == null ? Collections.<String, AuthenticationProcess>emptyMap() : processes;
    }

    /**
     * Alias of getProcesses, with the same null handling.
     */
    public Map<String, AuthenticationProcess> getAuthenticationProcesses() {
        return getProcesses();
    }

    public AuthenticationMetadata getMetadata() {
        return metadata;
    }
}
