/*
 * An abstract session contract with one shared instance. It is created lazily as a
 * DefaultSessionManager on the first getInstance call, and that same instance is returned on every
 * later call. The four-argument signOff lets a feature's error handler run first and then
 * delegates to the abstract two-argument signOff.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/** Keeps the signed-on session and signs it off. */
public abstract class SessionManager {

    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        // Synchronized, so two threads calling at the same time still get one instance.
        if (instance == null) {
            instance = new DefaultSessionManager();
        }
        return instance;
    }

    /**
     * Signs off: the server session is revoked and the sign-on screen opened. A sign-off the user
     * did not ask for leaves "hasBeenSignedOff" set, so the sign-on screen tells of it.
     */
    public abstract void signOff(FragmentActivity activity, boolean byUser);

    /** Signs off as above; a feature that handles its session errors is told first. */
    public void signOff(FragmentActivity activity, boolean byUser, boolean handleSessionError, MBankFeatureErrorHandler errorHandler) {
        // The handler runs only when the flag is set and a handler is given; the sign-off happens
        // either way.
        if (handleSessionError && errorHandler != null) {
            errorHandler.handleSessionError(activity);
        }
        signOff(activity, byUser);
    }

    public abstract boolean isAuthenticating();

    public abstract void setAuthenticating(boolean authenticating);

    public abstract void setActive(boolean active);

    public abstract boolean isSessionValid();

    public abstract void endSession();

    public abstract Map<String, String> getRequestData();
}
