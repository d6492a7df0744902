/*
 * The two constants SettingsHelper uses to choose between the fingerprint manager and the passcode
 * manager.
 */
package app.core

/** The quick-access sign-in methods a user can switch. */
enum class Setting {
    FINGERPRINT, PASSCODE
}
