/*
 * Callback with one method for success and one that receives the failure's exception.
 */
package app.core;

/** Told how the final authorization step of sign-in ended. */
public interface FinalAuthorizationListener {
    void onFinalAuthorizationComplete();

    void onFinalAuthorizationError(Exception exception);
}
