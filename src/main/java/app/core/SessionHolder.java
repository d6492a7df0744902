/*
 * A process-wide singleton, created eagerly, that holds the session token, the sign-in key/value
 * data and two flags. Every accessor that touches state is synchronized on the instance, so
 * threads see consistent values. getRequestData hands out a copy, so callers cannot change the
 * stored map, and clear resets all of the state at once.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/** The signed-on session: its token, the sign-in data and its state flags. */
public final class SessionHolder {

    private static final SessionHolder INSTANCE = new SessionHolder();

    private String token;
    private final Map<String, String> requestData = new HashMap<>();
    private boolean authenticating;
    private boolean active;

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        return token;
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }

    /**
     * An alias of getToken; both names reach the same synchronized field.
     */
    public String getSessionToken() {
        return getToken();
    }

    public void setSessionToken(String sessionToken) {
        setToken(sessionToken);
    }

    public synchronized Map<String, String> getRequestData() {
        // A fresh copy on each call: edits to it never reach the holder, and later putRequestData
        // calls do not show up in a copy already taken.
        return new HashMap<>(requestData);
    }

    public synchronized void putRequestData(String name, String value) {
        // A second put under the same name replaces the earlier value.
        requestData.put(name, value);
    }

    public synchronized boolean isAuthenticating() {
        return authenticating;
    }

    public synchronized void setAuthenticating(boolean authenticating) {
        this.authenticating = authenticating;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    /** Forgets the token and the sign-in data. */
    public synchronized void clear() {
        token = null;
        requestData.clear();
        // The two flags are reset as well, so a cleared holder is neither authenticating nor
        // active.
        authenticating = false;
        active = false;
    }
}
