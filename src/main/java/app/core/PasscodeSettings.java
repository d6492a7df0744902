/*
 * Plain mutable holder, extending BaseModel, for a current passcode, a new passcode and a status,
 * each read and written through its own getter and setter with no checks.
 */
package app.core;

public class PasscodeSettings extends BaseModel {

    /**
     * Three states; status stays null until setStatus is called.
     */
    public enum PasscodeStatus {
        enabled, disabled, unset
    }

    private String passcode;
    private String newPasscode;
    private PasscodeStatus status;

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getNewPasscode() {
        return newPasscode;
    }

    public void setNewPasscode(String newPasscode) {
        this.newPasscode = newPasscode;
    }

    public PasscodeStatus getStatus() {
        return status;
    }

    public void setStatus(PasscodeStatus status) {
        this.status = status;
    }
}
