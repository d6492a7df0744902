/*
 * Supplies the quick-access settings screen's texts: each function asks LocalizedStrings.get for
 * one key, passing an English text with it, and returns the string it gets back.
 */
package app.core

/** The texts of the quick-access settings screen. */
object QuickAccessStrings {
    fun errorTitle(): String = LocalizedStrings.get("lang.common.label.error", "Error")

    fun settingsErrorTitle(): String =
            LocalizedStrings.get("lang.settings.quickaccess.error.title", "Quick access could not be changed")

    fun fingerprintUnavailableMessage(): String =
            LocalizedStrings.get("lang.settings.quickaccess.fingerprint.unavailable",
                    "Fingerprint sign-in is not available while this access is in effect.")
}
