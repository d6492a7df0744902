/*
 * Declares the device calls; each answers through its callback, and the passcode calls are keyed
 * by install id.
 */
package app.core;

/** The bank's device service: enrollment of this device and its passcode. */
public interface DeviceService {
    void enroll(EnrollmentRequest request, Callback<EnrollResult> callback);

    void loadPasscode(String installId, Callback<DevicePasscodeResponse> callback);

    void updatePasscode(String installId, PasscodeSettings passcode, Callback<DevicePasscodeResponse> callback);
}
