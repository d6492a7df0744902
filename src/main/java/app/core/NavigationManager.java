/*
 * A lazily created, process-wide singleton. It records the feature and target kind of the latest
 * navigation and hands that navigation's action to the activity's UI thread.
 */
package app.core;

import android.app.Activity;

/** Runs the navigation of a landing and remembers which feature is open, as a tab or a task. */
public class NavigationManager {
    public enum NavigationTarget { TAB, TASK }

    private static NavigationManager instance;

    private String currentFeatureId;
    private NavigationTarget currentTarget;

    public static synchronized NavigationManager getInstance() {
        if (instance == null) {
            instance = new NavigationManager();
        }
        return instance;
    }

    public void navigate(String featureId, String id, Activity activity, Runnable action, NavigationTarget target) {
        // The state is recorded before the action runs, so the action already sees the new
        // feature.
        currentFeatureId = featureId;
        currentTarget = target;
        // runOnUiThread runs the action at once when called on the UI thread, and otherwise posts
        // it.
        activity.runOnUiThread(action);
    }

    public String getCurrentFeatureId() {
        return currentFeatureId;
    }

    public NavigationTarget getCurrentTarget() {
        return currentTarget;
    }
}
