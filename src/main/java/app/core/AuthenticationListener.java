/*
 * Receives the result of one authentication call: a response, full sign-in, a further challenge
 * with its outcome, or an error.
 */
package app.core;

public interface AuthenticationListener {
    void onResponse();

    void onAuthenticated();

    void onChallenge(AuthenticationOutcome outcome);

    void onError(Exception exception);
}
