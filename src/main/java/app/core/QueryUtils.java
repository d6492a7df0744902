/*
 * Formats list values for query parameters.
 */
package app.core;

import android.text.TextUtils;

import java.util.List;

/** Query parameter values. */
public final class QueryUtils {
    private QueryUtils() {
    }

    /** The values comma-separated, or null (the parameter is then left out) when there are none. */
    public static String join(List<String> values) {
        // For example, ["a", "b"] gives "a,b". Commas inside a value are not escaped, and empty or
        // null gives null.
        return values == null || values.isEmpty() ? null : TextUtils.join(",", values);
    }
}
