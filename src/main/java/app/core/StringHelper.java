/*
 * Null-aware string tests.
 */
package app.core;

/** String tests the screens share. */
public final class StringHelper {

    private StringHelper() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /** The index of the value among the values, or -1. */
    public static int indexOf(String value, String[] values) {
        for (int i = 0; i < values.length; i++) {
            // equals is called on each element, so a null element throws. A null value matches
            // nothing and gives -1. With duplicates, the first index is returned.
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
