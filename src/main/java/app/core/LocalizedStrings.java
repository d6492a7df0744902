/*
 * Looks up display texts in the configuration; every getter routes through get, which asks
 * ConfigManager for the key and returns the given default when it has none.
 */
package app.core;

/**
 * The app's string table: texts under "lang.*" keys in the configuration, each call giving the
 * text to show when the key has none.
 */
public final class LocalizedStrings {

    private LocalizedStrings() {
    }

    public static String get(String key, String defaultText) {
        return ConfigManager.getInstance().getString(key, defaultText);
    }

    public static String getString(String key, String defaultText) {
        return get(key, defaultText);
    }

    /** The text, or null when the key has none. */
    public static String getString(String key) {
        return get(key, null);
    }

    public static String localize(String key, String defaultText) {
        return get(key, defaultText);
    }

    public static String L(String key, String defaultText) {
        return get(key, defaultText);
    }

    /** A text as configured: one that names a "lang." key gives that key's text, else the fallback. */
    public static String text(String textOrKey, String fallback) {
        // A null input gives null, and any text not starting with "lang." is returned as it is, so
        // a plain title passes through unchanged.
        return textOrKey != null && textOrKey.startsWith("lang.") ? get(textOrKey, fallback) : textOrKey;
    }

    /**
     * Checks only that the configuration contains the key, not what text it holds.
     */
    public static boolean hasString(String key) {
        return ConfigManager.getInstance().contains(key);
    }
}
