/*
 * Provides a null-aware text comparison. equalsIgnoreCase returns false for a null argument, which
 * covers comparing a text against null.
 */
package app.core;

/** Text comparisons of the screens. */
public final class TextHelper {
    private TextHelper() {
    }

    /** The same text ignoring case; two nulls are the same, a null and a text are not. */
    public static boolean isSame(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
