/*
 * A callback pair for starting authentication: it receives either the server's outcome or the
 * exception that stopped it.
 */
package app.core;

public interface StartAuthenticationListener {
    void onAuthenticationStarted(AuthenticationOutcome outcome);

    void onError(Exception exception);
}
