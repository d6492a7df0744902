/*
 * Static lookups of boolean switches, passing key and defaultValue straight to
 * ConfigManager.getBoolean; the class can't be instantiated.
 */
package app.core;

/** Feature switches, read from the app's configuration. */
public final class FeatureToggles {
    private FeatureToggles() {
    }

    public static boolean isEnabled(String key, boolean defaultValue) {
        return ConfigManager.getInstance().getBoolean(key, defaultValue);
    }
}
