/*
 * Static helpers over the context's current theme. The private constructor keeps the class from
 * being instantiated.
 */
package com.priverio.ui.utilities;

import android.content.Context;
import android.util.TypedValue;

/** Reads values from the current theme. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The resource id the theme attribute points at, or 0 when the theme does not set it. */
    public static int getThemedResource(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true resolves references, so an attribute that points at another ends at the
        // final value. If that value is a literal rather than a resource, resourceId is 0.
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }
}
