/*
 * Keeps two sign-in flags in the configuration as overrides. Fingerprint support is read from the
 * system service each time it is asked for.
 */
package app.core

import android.content.Context
import android.hardware.fingerprint.FingerprintManager

/** Where the sign-in settings live: the configuration, and what the device offers. */
open class DefaultSettingsStorage {

    var isFingerprintEnabled: Boolean
        get() = ConfigManager.getInstance().getBoolean(FingerprintSettings.FINGERPRINT_ENABLED, false)
        set(value) = ConfigManager.getInstance().setBoolean(FingerprintSettings.FINGERPRINT_ENABLED, value)

    /** The next sign-in must be with credentials (no quick access). */
    var isLoginRequired: Boolean
        get() = ConfigManager.getInstance().getBoolean("mbank.authentication.login.required", false)
        set(value) = ConfigManager.getInstance().setBoolean("mbank.authentication.login.required", value)

    /** The device has a fingerprint reader. */
    val isFingerprintHardwareDetected: Boolean
        get() = fingerprintManager()?.isHardwareDetected ?: false

    /** The device has a fingerprint reader with a fingerprint set up. */
    val isFingerprintAvailable: Boolean
        get() = fingerprintManager()?.let { it.isHardwareDetected && it.hasEnrolledFingerprints() } ?: false

    /**
     * No context, or no fingerprint service on the device, gives null, so both fingerprint checks
     * above answer false.
     */
    @Suppress("DEPRECATION")
    private fun fingerprintManager(): FingerprintManager? =
        BaseApplication.context?.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
}
