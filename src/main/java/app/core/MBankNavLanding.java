/*
 * Configurable navigation entry. setConfiguration copies id, featureId, title and task out of the
 * plugin map. The enabled and visible flags start true and change only through their setters, and
 * getNavigationAction wraps a Navigator call on the id.
 */
package app.core;

import android.app.Activity;

import com.lanmetec.cpf.core.ui.android.navigation.NavLanding;

import java.util.Map;

/**
 * A landing of the app's navigation (a tab or a task), configured in plugins.json: its navigation
 * key (the plugin name), feature id, title and whether it opens as a task.
 */
public class MBankNavLanding extends NavLanding implements Configurable {
    private String id;
    private String featureId;
    private String title;
    private boolean task;
    private boolean enabled = true;
    private boolean visible = true;

    @Override
    public void setConfiguration(Map<String, Object> configuration) {
        // The casts throw ClassCastException when a value in the map is not a String.
        id = (String) configuration.get("id");
        featureId = (String) configuration.get("featureId");
        title = (String) configuration.get("title");
        // Only a Boolean true counts; a missing key or the string "true" leaves task false.
        task = Boolean.TRUE.equals(configuration.get("task"));
    }

    public String getId() {
        return id;
    }

    public String getFeatureId() {
        return featureId;
    }

    public boolean isTask() {
        return task;
    }

    public String getTitle() {
        // The configured title serves both as the string key and as its own fallback, so a plain
        // title comes back unchanged when no text is configured under it.
        return title == null ? null : LocalizedStrings.get(title, title);
    }

    /** Marks the landing to open as a task over the current screen rather than as a tab. */
    public void setTask(boolean task) {
        this.task = task;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Opens this landing's navigation key from the activity. */
    public Runnable getNavigationAction(final Activity activity) {
        return new Runnable() {
            @Override
            public void run() {
                // The id is read when the action runs, so a later setConfiguration changes where
                // the action goes.
                Navigator.navigate(id, activity);
            }
        };
    }
}
