/*
 * Each message comes from LocalizedStrings by key, with an English text given as the fallback.
 */
package app.core;

/** The texts the sign-in commands leave for the next screen. */
public final class AuthMessages {

    private AuthMessages() {
    }

    public static String getPosAckMessage() {
        return LocalizedStrings.get("lang.authentication.message.fingerprintEnabled", "Fingerprint sign on is now on for this device.");
    }

    public static String getGenericErrorMessage() {
        return LocalizedStrings.get("lang.authentication.message.fingerprintNotAvailable", "Fingerprint sign on could not be set up on this device.");
    }

    /**
     * Takes both the key and the fallback text from SettingError.SESSION_ERROR, so changing that
     * entry changes this message.
     */
    public static String sessionErrorMessage() {
        return LocalizedStrings.get(SettingError.SESSION_ERROR.getKey(), SettingError.SESSION_ERROR.getDefaultText());
    }
}
