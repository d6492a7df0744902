/*
 * Has no setter, so the passcode is null unless filled reflectively.
 */
package app.core;

/** The passcode settings the server holds for this device. */
public class DevicePasscodeResponse {
    private PasscodeSettings passcode;

    public PasscodeSettings getPasscode() {
        return passcode;
    }
}
