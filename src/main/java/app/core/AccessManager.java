/*
 * Holds the app's single record of which features the user may use and whether they are signed on.
 * A feature's state comes first from grants stored during sign-in, then from configuration, and
 * every query method reads it through getFeatureState. checkAccess and check route an action by
 * that state: they run it now, or queue it behind sign-on until authenticate marks the user signed
 * on and runs what was queued. reset returns to the signed-off state, and the instance lock guards
 * all shared fields.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Feature access of the signed-on user. Each feature's state is the configuration value
 * "mbank.access.&lt;feature&gt;" (enabled, available, disabled, blocked); the sign-in stores the states
 * the server grants with {@link #grant}. Features behind sign-on run once the user is signed on.
 */
public class AccessManager implements IAccessManager {

    /**
     * Navigation target that signOn opens.
     */
    public static final String SIGNON_TARGET = "authentication.signon.target";

    /**
     * Created lazily by getInstance, which synchronizes on the class so only one instance is ever
     * made.
     */
    private static AccessManager instance;

    /**
     * Server grants; they override the configuration and are dropped by reset.
     */
    private final Map<String, AccessStatus.State> granted = new HashMap<>();
    /**
     * Actions waiting for sign-on, one per feature: queueing a second action for the same feature
     * replaces the first.
     */
    private final Map<String, Runnable> queued = new HashMap<>();
    /**
     * CRED until set, and put back to CRED by reset.
     */
    private AuthenticationMethod method = AuthenticationMethod.CRED;
    private boolean signedOn;
    private boolean hasAccounts;

    public static synchronized AccessManager getInstance() {
        if (instance == null) {
            instance = new AccessManager();
        }
        return instance;
    }

    /** Stores the state the server granted for a feature. */
    public synchronized void grant(String feature, AccessStatus.State state) {
        granted.put(feature, state);
    }

    public synchronized AccessStatus.State getFeatureState(String feature) {
        if (feature == null) {
            return null;
        }
        AccessStatus.State state = granted.get(feature);
        if (state != null) {
            return state;
        }
        // The configuration is read only when there is no grant, so a grant always wins over the
        // configured value.
        String value = ConfigManager.getInstance().getString("mbank.access." + feature, null);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            // Trimmed and upper-cased in Locale.US, so " available " maps to AVAILABLE whatever
            // the device locale; a value naming no state throws here and yields null, the same as
            // a missing one.
            return AccessStatus.State.valueOf(value.trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public boolean hasAccess(String feature) {
        return getFeatureState(feature) == AccessStatus.State.ENABLED;
    }

    /** Whether access control is on at all ("mbank.access.enabled"). */
    public boolean isEnabled() {
        return ConfigManager.getInstance().getBoolean("mbank.access.enabled", true);
    }

    public boolean isEnabled(String feature) {
        return isEnabled(feature, false);
    }

    /**
     * ENABLED and AVAILABLE both count as enabled; a null state gives defaultValue, so the
     * one-argument form is false for unknown features.
     */
    public boolean isEnabled(String feature, boolean defaultValue) {
        AccessStatus.State state = getFeatureState(feature);
        if (state == null) {
            return defaultValue;
        }
        return state == AccessStatus.State.ENABLED || state == AccessStatus.State.AVAILABLE;
    }

    public boolean isAvailable(String feature) {
        return getFeatureState(feature) == AccessStatus.State.AVAILABLE;
    }

    public boolean isBlocked(String feature) {
        return getFeatureState(feature) == AccessStatus.State.BLOCKED;
    }

    /** A module is installed when the configuration or the server names a state for it. */
    public boolean isInstalled(String module) {
        return getFeatureState(module) != null;
    }

    public boolean isAccessEnabled(String feature) {
        return isEnabled(feature, false);
    }

    /**
     * Same outcome as isEnabled(feature): true for ENABLED or AVAILABLE, false for anything else,
     * including an unknown feature.
     */
    public boolean isAccessAllowed(String feature) {
        return hasAccess(feature) || isAvailable(feature);
    }

    public synchronized boolean isSignedOn() {
        return signedOn;
    }

    /** Signed on and granted the feature. */
    public boolean isAuthenticated(String feature) {
        // A feature granted AVAILABLE gives false here even when signed on, because hasAccess
        // needs ENABLED.
        return isSignedOn() && hasAccess(feature);
    }

    public synchronized boolean hasAccounts() {
        return hasAccounts;
    }

    public synchronized void setHasAccounts(boolean hasAccounts) {
        this.hasAccounts = hasAccounts;
    }

    /** Opens the sign-on screen. */
    public void signOn(Context context) {
        Navigator.navigate(SIGNON_TARGET, context);
    }

    /** Runs the action once signed on: now if signed on already, else after the sign-on. */
    public void queueSignOn(String feature, Context context, Runnable action) {
        // When already signed on, the action runs at once on the calling thread and no sign-on
        // screen opens.
        if (isSignedOn()) {
            action.run();
            return;
        }
        synchronized (this) {
            queued.put(feature, action);
        }
        signOn(context);
    }

    /** Runs the action when the feature is accessible; a blocked or unknown feature is refused. */
    public void checkAccess(String feature, Context context, Runnable action) {
        AccessStatus.State state = getFeatureState(feature);
        // Unknown (null) and ENABLED both run the action at once, and AVAILABLE waits for sign-on;
        // DISABLED and BLOCKED match no branch, so nothing runs and nothing is reported.
        if (state == null || state == AccessStatus.State.ENABLED) {
            action.run();
        } else if (state == AccessStatus.State.AVAILABLE) {
            queueSignOn(feature, context, action);
        }
    }

    /** As checkAccess, telling the callback whether access was given. */
    public void check(final String feature, Context context, final Callback<String> callback) {
        AccessStatus.State state = getFeatureState(feature);
        // DISABLED and BLOCKED are turned into errors here, because checkAccess would drop them
        // without a word; every other state ends in onSuccess with the feature name, possibly only
        // after sign-on.
        if (state == AccessStatus.State.BLOCKED || state == AccessStatus.State.DISABLED) {
            callback.onError(new IllegalStateException("No access to " + feature));
            return;
        }
        checkAccess(feature, context, new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(feature);
            }
        });
    }

    /** Launches a module: runs the action when the module may be used. */
    public void launch(String module, Context context, Runnable action) {
        checkAccess(module, context, action);
    }

    @Override
    public void authenticate(Callback<Object> callback) {
        String token = SessionHolder.getInstance().getToken();
        // Without a session token nothing changes: the user stays signed off and queued actions
        // stay queued.
        if (token == null || token.isEmpty()) {
            callback.onError(new IllegalStateException("No session"));
            return;
        }
        Map<String, Runnable> actions;
        synchronized (this) {
            signedOn = true;
            // The queue is copied and cleared under the lock but run outside it, so actions may
            // call back into this manager; an action queued during the run waits for the next
            // authenticate, and HashMap order gives no defined run order.
            actions = new HashMap<>(queued);
            queued.clear();
        }
        // The caller hears of success before any queued action runs.
        callback.onSuccess(token);
        for (Runnable action : actions.values()) {
            action.run();
        }
    }

    @Override
    public void selectMethod(AuthenticationMethod method) {
        setMethod(method);
    }

    /**
     * Same effect as selectMethod and setMethod.
     */
    public void setAuthenticationMethod(AuthenticationMethod method) {
        setMethod(method);
    }

    @Override
    public synchronized void setMethod(AuthenticationMethod method) {
        this.method = method;
    }

    @Override
    public synchronized AuthenticationMethod getMethod() {
        return method;
    }

    /** Signs off: drops the grants, queued actions and the method. */
    @Override
    public synchronized void reset() {
        // hasAccounts is left unchanged.
        signedOn = false;
        granted.clear();
        queued.clear();
        method = AuthenticationMethod.CRED;
    }
}
