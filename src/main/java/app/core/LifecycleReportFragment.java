/*
 * Attaches a headless fragment to an activity so the fragment's lifecycle callbacks drive the
 * activity's Lifecycle. inject adds the fragment once under a fixed tag and runs pending
 * transactions so it is attached immediately, and get finds it again by that tag. Each callback
 * forwards the matching event to the activity if it is a LifecycleRegistryOwner or owns a
 * LifecycleRegistry. Create, start and resume are also passed to an optional process listener,
 * which is cleared on destroy.
 */
package app.core;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import androidx.annotation.RestrictTo;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;

/**
 * Headless fragment that forwards the host activity's lifecycle events.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LifecycleReportFragment extends Fragment {
    private static final String REPORT_FRAGMENT_TAG = "androidx.lifecycle"
            + ".LifecycleDispatcher.report_fragment_tag";

    public static void inject(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        // The tag lookup makes inject idempotent: a second call on the same activity finds the
        // existing fragment and adds nothing.
        if (fm.findFragmentByTag(REPORT_FRAGMENT_TAG) == null) {
            fm.beginTransaction().add(new LifecycleReportFragment(), REPORT_FRAGMENT_TAG)
                    .commit();
            // Executes the commit immediately, so the fragment is attached before inject returns.
            fm.executePendingTransactions();
        }
    }

    /**
     * Returns null if inject has not been called for this activity.
     */
    static LifecycleReportFragment get(Activity activity) {
        return (LifecycleReportFragment) activity.getFragmentManager()
                .findFragmentByTag(REPORT_FRAGMENT_TAG);
    }

    private ActivityInitializationListener mProcessListener;

    private void dispatchCreate(ActivityInitializationListener listener) {
        if (listener != null) {
            listener.onCreate();
        }
    }

    private void dispatchStart(ActivityInitializationListener listener) {
        if (listener != null) {
            listener.onStart();
        }
    }

    private void dispatchResume(ActivityInitializationListener listener) {
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is notified before the Lifecycle event is dispatched, and create, start and
        // resume all follow this order.
        dispatchCreate(mProcessListener);
        dispatchEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatchStart(mProcessListener);
        dispatchEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchResume(mProcessListener);
        dispatchEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatchEvent(Lifecycle.Event.ON_DESTROY);
        // Releases the listener so the destroyed fragment keeps no reference to it.
        mProcessListener = null;
    }

    private void dispatchEvent(Lifecycle.Event event) {
        dispatch(getActivity(), event);
    }

    private void dispatch(Activity activity, Lifecycle.Event event) {
        // A LifecycleRegistryOwner is handled first and returns early. Otherwise a LifecycleOwner
        // gets the event only if its Lifecycle is a LifecycleRegistry, and any other activity gets
        // nothing.
        if (activity instanceof LifecycleRegistryOwner) {
            ((LifecycleRegistryOwner) activity).getLifecycle().handleLifecycleEvent(event);
            return;
        }

        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner)activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry)lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    void setProcessListener(ActivityInitializationListener processListener) {
        mProcessListener = processListener;
    }

    interface ActivityInitializationListener {
        void onCreate();

        void onStart();

        void onResume();
    }
}
