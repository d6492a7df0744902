/*
 * Reads the fingerprint sign-in switch from ConfigManager under FINGERPRINT_ENABLED, passing false
 * as the default.
 */
package app.core;

/** Whether sign-in with a fingerprint is turned on in the configuration. */
public class FingerprintSettings {

    public static final String FINGERPRINT_ENABLED = "mbank.authentication.fingerprint.enabled";

    public boolean isEnabled() {
        return ConfigManager.getInstance().getBoolean(FINGERPRINT_ENABLED, false);
    }
}
