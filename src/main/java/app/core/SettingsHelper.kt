/*
 * Holds one fingerprint manager built over the settings storage, plus the passcode manager it is
 * given, and routes each Setting to one of them. verify checks that the feature is accessible
 * before it checks status. authenticate checks only that the session is valid. enable and disable
 * delegate to the chosen manager, while the passcode-specific calls go straight to the passcode
 * manager with their PasscodeSettings.
 */
package app.core

import com.lanmetec.mbank.app.ui.support.settings.SettingException

/** The quick-access settings: fingerprint on the device, passcode on the server. */
class SettingsHelper(val settings: DefaultSettingsStorage, private val passcodeManager: PasscodeSettingManager) {

    /**
     * Built once per helper, so every call through this helper reaches the same fingerprint
     * manager.
     */
    private val fingerprintManager = FingerprintSettingManager(settings)

    fun fingerprintSettings(): SettingManager = fingerprintManager

    fun passcodeSettings(): PasscodeSettingManager = passcodeManager

    /**
     * The only other value, PASSCODE, goes to the passcode manager.
     */
    private fun managerFor(method: Setting): SettingManager =
        if (method == Setting.FINGERPRINT) fingerprintManager else passcodeManager

    /** Checks that the device and the user's access allow the method. */
    fun verify(method: Setting, success: () -> Unit, failure: (SettingException) -> Unit) {
        val manager = managerFor(method)
        // An inaccessible feature fails at once with NOT_AVAILABLE, and checkStatus is not called.
        if (!manager.isFeatureAccessible) {
            failure(SettingException(SettingError.NOT_AVAILABLE, null, false))
            return
        }
        manager.checkStatus(success, failure)
    }

    /** The user must be signed on to change a method. */
    fun authenticate(method: Setting, success: () -> Unit, failure: (SettingException) -> Unit) {
        // Fails with SESSION_ERROR whenever SessionManager reports that the session is not valid.
        if (SessionManager.getInstance().isSessionValid()) success()
        else failure(SettingException(SettingError.SESSION_ERROR, null, true))
    }

    fun enable(method: Setting, success: () -> Unit, failure: (SettingException) -> Unit) =
        managerFor(method).enable(success, failure)

    fun disable(method: Setting, success: () -> Unit, failure: (SettingException) -> Unit, locally: Boolean) =
        managerFor(method).disable(success, failure, locally)

    fun enablePasscode(passcode: PasscodeSettings, success: (PasscodeSettings) -> Unit, failure: (SettingException) -> Unit) =
        passcodeManager.enablePasscode(passcode, success, failure)

    fun disablePasscode(passcode: PasscodeSettings, success: (PasscodeSettings) -> Unit, failure: (SettingException) -> Unit) =
        passcodeManager.disablePasscode(passcode, success, failure)
}
