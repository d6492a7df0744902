/*
 * Keeps the menu item of a screen's continue action in a private field. Only the two static
 * accessors read and write it, and each takes the host as an explicit argument.
 */
package app.core;

import android.view.MenuItem;

/**
 * A screen with a "continue" action in its menu. The static accessors are how the property
 * reference ContinueActionProperty reads and writes the item.
 */
public class ActionHost {
    private MenuItem continueAction;

    public static MenuItem getContinueAction(ActionHost host) {
        return host.continueAction;
    }

    public static void setContinueAction(ActionHost host, MenuItem item) {
        host.continueAction = item;
    }
}
