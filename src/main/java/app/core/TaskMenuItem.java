/*
 * Describes one menu entry whose fields are set from outside; enabled and navigable stay true
 * unless set otherwise. The label is resolved through LocalizedStrings together with the key, and
 * a tap navigates to the key.
 */
package app.core;

import android.app.Activity;

/** An entry of the task menu, registered in plugins.json: its label, icons and the key it opens. */
public class TaskMenuItem {

    private String key;
    private String label;
    private String iconName;
    private String activeIconName;
    private boolean enabled = true;
    private boolean navigable = true;

    public String getKey() {
        return key;
    }

    /** The label as given, or the text that a "lang." key names. */
    public String getLabel() {
        return LocalizedStrings.text(label, key);
    }

    public String getIconName() {
        return iconName;
    }

    public String getActiveIconName() {
        return activeIconName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isNavigable() {
        return navigable;
    }

    /** What a tap does: open the item's key from the activity. */
    public Runnable createAction(Activity activity) {
        // Navigation happens when the Runnable runs, not when it is created, and the Runnable
        // keeps the activity until then.
        return () -> Navigator.navigate(key, activity);
    }
}
