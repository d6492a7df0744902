/*
 * A callback-style contract for the passcode setting. Each call reports through a success lambda
 * carrying the resulting settings, or through a failure lambda.
 */
package app.core

import com.lanmetec.mbank.app.ui.support.settings.SettingException

/** The passcode setting, kept on the server for this device. */
interface PasscodeSettingManager : SettingManager {
    /**
     * Enable and disable fail with SettingException, while load and update fail with any
     * Exception.
     */
    fun enablePasscode(passcode: PasscodeSettings, success: (PasscodeSettings) -> Unit, failure: (SettingException) -> Unit)

    fun disablePasscode(passcode: PasscodeSettings, success: (PasscodeSettings) -> Unit, failure: (SettingException) -> Unit)

    fun loadPasscode(success: (PasscodeSettings) -> Unit, failure: (Exception) -> Unit)

    fun updatePasscode(passcode: PasscodeSettings, success: (PasscodeSettings) -> Unit, failure: (Exception) -> Unit)
}
