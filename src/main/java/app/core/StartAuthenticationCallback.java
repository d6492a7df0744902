/*
 * Reports the first step of authentication. On success it packs the response's authenticated flag,
 * process map and metadata into an AuthenticationOutcome and hands it to onAuthenticationStarted;
 * on failure the exception goes to onError. Unlike AuthenticateCallback, it does not branch on the
 * authenticated flag.
 */
package app.core;

import com.lanmetec.cpas.authentication.model.AuthenticationProcess;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

final class StartAuthenticationCallback implements Callback<AuthenticationResponse> {
    final StartAuthenticationListener listener;

    StartAuthenticationCallback(StartAuthenticationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(@NotNull AuthenticationResponse result) {
        boolean authenticated = result.isAuthenticated();
        Map<String, AuthenticationProcess> processes = result.getAuthenticationProcesses();
        AuthenticationMetadata metadata = result.getMetadata();
        // The outcome is passed on whether or not the response already reports authentication,
        // leaving that check to the listener.
        AuthenticationOutcome outcome = new AuthenticationOutcome(authenticated, processes, metadata);
        if (listener != null) {
            listener.onAuthenticationStarted(outcome);
        }
    }
    
    @Override
    public void onError(@NotNull Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }
}
