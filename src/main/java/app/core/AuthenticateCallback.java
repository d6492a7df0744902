/*
 * Turns an authentication response from the service into listener calls: onResponse first, then
 * either onAuthenticated or onChallenge with an outcome built from the response's flag, process
 * map and metadata. Each listener call is skipped when no listener was given.
 */
package app.core;

import com.lanmetec.cpas.authentication.model.AuthenticationProcess;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

final class AuthenticateCallback implements Callback<AuthenticationResponse> {
    final AuthenticationListener listener;

    AuthenticateCallback(AuthenticationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(@NotNull AuthenticationResponse result) {
        boolean authenticated = result.isAuthenticated();
        Map<String, AuthenticationProcess> processes = result.getAuthenticationProcesses();
        AuthenticationMetadata metadata = result.getMetadata();
        // The outcome is built even when authentication succeeded, but only the challenge branch
        // passes it on.
        AuthenticationOutcome outcome = new AuthenticationOutcome(authenticated, processes, metadata);
        // onResponse fires on every successful reply before the branch below, so the listener sees
        // it first whichever way the result goes.
        if (listener != null) {
            listener.onResponse();
        }
        if (result.isAuthenticated()) {
            if (listener != null) {
                listener.onAuthenticated();
            }
        } else {
            // Authentication is not complete yet, so the listener gets the outstanding processes.
            if (listener != null) {
                listener.onChallenge(outcome);
            }
        }
    }
    
    @Override
    public void onError(@NotNull Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }
}
