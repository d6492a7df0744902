/*
 * Implements DeviceService with RestJsonClient. Enrolment is a POST to device/enroll; an install's
 * passcode is read with a GET and replaced with a PUT at device/{installId}/passcode. All three
 * calls are asynchronous and answer through the callback.
 */
package app.core;

/** DeviceService over the bank's REST device service. */
public class RestDeviceService implements DeviceService {

    private final RestJsonClient client = new RestJsonClient();

    @Override
    public void enroll(EnrollmentRequest request, Callback<EnrollResult> callback) {
        client.callAsync("POST", "device/enroll", request, EnrollResult.class, callback);
    }

    @Override
    public void loadPasscode(String installId, Callback<DevicePasscodeResponse> callback) {
        // installId is concatenated into the path unescaped, so it must form a single path
        // segment.
        client.callAsync("GET", "device/" + installId + "/passcode", null, DevicePasscodeResponse.class, callback);
    }

    @Override
    public void updatePasscode(String installId, PasscodeSettings passcode, Callback<DevicePasscodeResponse> callback) {
        client.callAsync("PUT", "device/" + installId + "/passcode", passcode, DevicePasscodeResponse.class, callback);
    }
}
