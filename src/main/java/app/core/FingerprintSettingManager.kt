/*
 * Fits fingerprint sign-in to the SettingManager contract. The user's choice is read from and
 * written to DefaultSettingsStorage. Visibility needs the AccessManager to allow the feature and
 * fingerprint hardware to be present. Enabling first checks hardware and enrollment.
 */
package app.core

import com.lanmetec.mbank.app.ui.support.settings.SettingException

/** The fingerprint setting, kept on the device. */
class FingerprintSettingManager(private val storage: DefaultSettingsStorage) : SettingManager {

    override var isEnabledByUser: Boolean
        get() = storage.isFingerprintEnabled
        set(value) {
            storage.isFingerprintEnabled = value
        }

    override val isFeatureAccessible: Boolean
        get() = AccessManager.getInstance().isEnabled() && !AccessManager.getInstance().isBlocked("fingerprintid")

    override val isFeatureVisible: Boolean
        get() = isFeatureAccessible && storage.isFingerprintHardwareDetected

    override fun checkStatus(success: () -> Unit, failure: (SettingException) -> Unit) {
        when {
            // Order matters: a device without hardware reports NOT_AVAILABLE even when nothing is
            // enrolled. Only with hardware present can a missing enrollment give NOT_ENROLLED.
            !storage.isFingerprintHardwareDetected -> failure(SettingException(SettingError.NOT_AVAILABLE, null, false))
            !storage.isFingerprintAvailable -> failure(SettingException(SettingError.NOT_ENROLLED, null, true))
            else -> success()
        }
    }

    override fun enable(success: () -> Unit, failure: (SettingException) -> Unit) {
        // The flag is set true only inside the success branch of checkStatus; on failure it keeps
        // its old value.
        checkStatus({
            isEnabledByUser = true
            success()
        }, failure)
    }

    override fun disable(success: () -> Unit, failure: (SettingException) -> Unit, locally: Boolean) {
        // Clears the flag without any status check, so disabling succeeds even when the hardware
        // is gone.
        isEnabledByUser = false
        success()
    }
}
