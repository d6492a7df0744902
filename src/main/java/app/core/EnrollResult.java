/*
 * Holds the enrollment reply; with no setters, fields are filled reflectively or keep null and
 * false.
 */
package app.core;

/** The server's answer to an enrollment. */
public class EnrollResult {
    private String deviceId;
    private boolean enrolled;

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isEnrolled() {
        return enrolled;
    }
}
