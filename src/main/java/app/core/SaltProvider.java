/*
 * Reads the salt from ConfigManager under SALT_KEY and falls back to an empty string, so callers
 * never receive null.
 */
package app.core;

/** The salt mixed into configuration keys, from the app's configuration. */
public final class SaltProvider {
    static final String SALT_KEY = "mbank.appconfig.salt";

    private SaltProvider() {
    }

    public static String getSalt() {
        String salt = ConfigManager.getInstance().getString(SALT_KEY, null);
        return salt != null ? salt : "";
    }
}
