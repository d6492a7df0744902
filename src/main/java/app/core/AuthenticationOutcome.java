/*
 * Immutable snapshot of a sign-in step's result, built once from the flag, the string-keyed map of
 * open processes and the metadata. The map is stored and returned as given, so a null map stays
 * null here, and a caller that changes the map later also changes this outcome.
 */
package app.core;

import com.lanmetec.cpas.authentication.model.AuthenticationProcess;

import java.util.Map;

/** Where a sign-in stands: done or not, the processes still open, and the metadata. */
public class AuthenticationOutcome {
    private final boolean authenticated;
    private final Map<String, AuthenticationProcess> processes;
    private final AuthenticationMetadata metadata;

    public AuthenticationOutcome(boolean authenticated, Map<String, AuthenticationProcess> processes, AuthenticationMetadata metadata) {
        this.authenticated = authenticated;
        this.processes = processes;
        this.metadata = metadata;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public Map<String, AuthenticationProcess> getProcesses() {
        return processes;
    }

    public AuthenticationMetadata getMetadata() {
        return metadata;
    }
}
