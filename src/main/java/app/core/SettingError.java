/*
 * Each constant pairs a string key with a default English text. Both are fixed per constant and
 * read through the getters.
 */
package app.core;

/** Why a setting could not be checked or changed, with the text shown for it. */
public enum SettingError {
    SETTING_UPDATE_ERROR("lang.settings.message.updateError", "Your settings could not be updated. Please try again."),
    NOT_AVAILABLE("lang.settings.message.notAvailable", "This feature is not available on this device."),
    NOT_ENROLLED("lang.settings.message.notEnrolled", "No fingerprint is set up on this device."),
    SESSION_ERROR("lang.settings.message.sessionError", "Please sign on to change this setting.");

    private final String key;
    private final String defaultText;

    /**
     * Enum constructors are private, so only the four constants above can exist.
     */
    SettingError(String key, String defaultText) {
        this.key = key;
        this.defaultText = defaultText;
    }

    public String getKey() {
        return key;
    }

    public String getDefaultText() {
        return defaultText;
    }
}
