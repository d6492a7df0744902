/*
 * One static helper that sets the text accessibility services read for a view; the class cannot be
 * instantiated.
 */
package app.core;

import android.view.View;

/** What accessibility services read out for a view. */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    public static void setContentDescription(View view, CharSequence description) {
        view.setContentDescription(description);
    }
}
