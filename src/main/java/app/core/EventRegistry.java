/*
 * Counts started activities across the app to tell listeners when it comes forward and goes to the
 * background. The first start from a count of zero sends onForeground; the stop that brings the
 * count back to zero sends onHibernate, unless that activity is changing configuration. One
 * instance is kept per application object and hooked into its lifecycle callbacks.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the app comes to the foreground (its first activity starts) and when
 * it goes to the background (its last started activity stops). A configuration change, which
 * stops and restarts an activity, is not reported.
 */
public class EventRegistry implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onForeground();

        void onHibernate();
    }

    private static EventRegistry instance;

    private final Application application;
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Activities started and not yet stopped; e.g. A starts (1, foreground), B starts (2), A stops
     * (1), B stops (0, hibernate).
     */
    private int started;

    /** The application's registry, made and hooked into its activity callbacks on first use. */
    public static synchronized EventRegistry of(Application application) {
        // A different application object gets a fresh registry with no listeners and its own
        // registration.
        if (instance == null || instance.application != application) {
            instance = new EventRegistry(application);
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    private EventRegistry(Application application) {
        this.application = application;
    }

    public void register(Listener listener) {
        // Equal listeners are added once, so registering twice still gives one call per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            // Iterates a copy, so a listener may register another during the callback without a
            // ConcurrentModificationException.
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0 && !activity.isChangingConfigurations()) {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onHibernate();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
