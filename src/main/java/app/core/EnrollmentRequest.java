/*
 * A mutable request whose phone number starts null; create is the same as new EnrollmentRequest().
 */
package app.core;

/** Enrolls this device, under the phone number given. */
public class EnrollmentRequest {
    private String phoneNumber;

    public static EnrollmentRequest create() {
        return new EnrollmentRequest();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
