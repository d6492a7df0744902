package app.core;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Watches a constraint and notifies its listeners when the constraint state changes.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class ConstraintTracker<T> {
    private static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    private final Object lock;
    protected final Context appContext;

    private T currentState;

    /**
     * LinkedHashSet ignores duplicate registrations and notifies listeners in the order they were
     * added.
     */
    private final Set<ConstraintListener<T>> listeners = new LinkedHashSet<ConstraintListener<T>>();

    ConstraintTracker(Context context) {
        this.lock = new Object();
        // Keeping only the application context stops the tracker from holding a shorter-lived
        // context.
        appContext = context.getApplicationContext();
    }

    /**
     * Reads the initial state of the constraint.
     *
     * @return The initial state of the constraint.
     */
    public abstract T readInitialState();

    /**
     * Starts monitoring the constraint.
     */
    public abstract void startTracking();

    /**
     * Stops monitoring the constraint.
     */
    public abstract void stopTracking();

    /**
     * Registers a listener for changes to the constraint.
     *
     * @param listener listener to register
     */
    public void addListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            // Adding a listener that is already registered does nothing, and that listener is not
            // notified again.
            if (listeners.add(listener)) {
                // The first listener reads the initial state and starts tracking. Later listeners
                // just receive the cached state.
                if (listeners.size() == 1) {
                    currentState = readInitialState();
                    Logger.get().debug(TAG,
                            String.format("%s: initial state = %s", getClass().getSimpleName(), currentState));
                    startTracking();
                }
                listener.onConstraintChanged(currentState);
            }
        }

    }

    /**
     * Unregisters a listener.
     *
     * @param listener listener to unregister
     */
    public void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            // Tracking stops only when the last listener is removed.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    /**
     * Updates the current state and notifies each listener if it changed.
     *
     * @param newState the new state passed to each listener.
     */
    public void setState(final T newState) {
        synchronized (lock) {
            // Checking reference equality first covers null-to-null. equals then handles
            // value-equal states.
            if (currentState == newState ||
                    (currentState != null && currentState.equals(newState))) {
                return;
            }
            currentState = newState;

            // The lock is reentrant, so a listener may add or remove listeners during the
            // callback. Iterating over a copy avoids a ConcurrentModificationException.
            List<ConstraintListener<T>> listenerList = new ArrayList<>(listeners);
            for (final ConstraintListener<T> listener : listenerList) {
                listener.onConstraintChanged(currentState);
            }
        }
    }
}
