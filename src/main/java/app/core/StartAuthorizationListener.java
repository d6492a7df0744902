/*
 * A callback pair for starting authorization: it is told either that authorization started or
 * which exception stopped it.
 */
package app.core;

public interface StartAuthorizationListener {
    void onAuthorizationStarted();

    void onError(Exception exception);
}
