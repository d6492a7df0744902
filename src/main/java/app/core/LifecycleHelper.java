/*
 * Drives a LifecycleRegistry for the given owner by posting each event to the front of the Handler
 * queue of the thread that built the helper. Before posting a new event it runs the previous one
 * at once if still pending, and each DispatchRunnable fires once, so events arrive in call order.
 * For example, stopAndDestroy delivers ON_STOP before ON_DESTROY even though the later post jumps
 * ahead of the earlier.
 */
package app.core;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LifecycleHelper {

    private final LifecycleRegistry lifecycleRegistry;
    private final Handler handler;
    private DispatchRunnable lastDispatchRunnable;

    public LifecycleHelper(@NonNull LifecycleOwner provider) {
        lifecycleRegistry = new LifecycleRegistry(provider);
        handler = new Handler();
    }

    private void dispatchEvent(Lifecycle.Event event) {
        if (lastDispatchRunnable != null) {
            lastDispatchRunnable.run();
        }

        lastDispatchRunnable = new DispatchRunnable(lifecycleRegistry, event);
        handler.postAtFrontOfQueue(lastDispatchRunnable);
    }

    public void onCreate() {
        dispatchEvent(Lifecycle.Event.ON_CREATE);
    }

    public void onStart() {
        dispatchEvent(Lifecycle.Event.ON_START);
    }

    /**
     * Sends ON_START, exactly as onStart does.
     */
    public void restart() {
        dispatchEvent(Lifecycle.Event.ON_START);
    }

    public void stopAndDestroy() {
        dispatchEvent(Lifecycle.Event.ON_STOP);
        dispatchEvent(Lifecycle.Event.ON_DESTROY);
    }

    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    // Below is the state dispatch logic
    static class DispatchRunnable implements Runnable {
        private final LifecycleRegistry lifecycleRegistry;
        final Lifecycle.Event event;
        /**
         * Set after the first run, so the queued copy of a runnable already run directly does
         * nothing.
         */
        private boolean dispatched = false;

        DispatchRunnable(
                @NonNull LifecycleRegistry registry, Lifecycle.Event event) {
            lifecycleRegistry = registry;
            this.event = event;
        }

        @Override
        public void run() {
            if (!dispatched) {
                lifecycleRegistry.handleLifecycleEvent(event);
                dispatched = true;
            }
        }
    }
}
