/*
 * Stateless, null-tolerant checks on a PasscodeSettings status. @JvmStatic lets Java call them as
 * static methods.
 */
package app.core

/** Reads a passcode's state as the quick-access screen needs it. */
object PasscodeHelper {
    /** No passcode was ever set for this device: the server knows none (or did not say). */
    @JvmStatic
    fun isPasscodeMissing(passcode: PasscodeSettings?): Boolean =
            passcode?.status == null || passcode.status == PasscodeSettings.PasscodeStatus.unset

    /**
     * True only for the enabled status; null settings or a null status give false.
     */
    @JvmStatic
    fun isEnabled(passcode: PasscodeSettings?): Boolean = passcode?.status == PasscodeSettings.PasscodeStatus.enabled
}
