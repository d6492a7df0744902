/*
 * Mutable model of one device's push registration: device UUID, push and native push identifiers,
 * app id and a status, all read and written through plain accessors with no validation.
 */
package app.core;

public class PushRegistration extends BaseModel {

    /**
     * nochange sits beside registered and unregistered as a third outcome; status stays null until
     * a setter assigns one.
     */
    public enum RegistrationStatus {registered, unregistered, nochange}

    private String deviceUUID;

    private String pushIdentifier;

    private String nativePushIdentifier;

    private String appId;

    private RegistrationStatus status;

    /**
     * Every field starts null; callers fill them through the setters.
     */
    public PushRegistration() {

    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public String getPushIdentifier() {
        return pushIdentifier;
    }

    public void setPushIdentifier(String pushIdentifier) {
        this.pushIdentifier = pushIdentifier;
    }

    public String getNativePushIdentifier() {
        return nativePushIdentifier;
    }

    public void setNativePushIdentifier(String nativePushIdentifier) {
        this.nativePushIdentifier = nativePushIdentifier;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public RegistrationStatus getStatus() {
        return status;
    }

    public void setStatus(RegistrationStatus status) {
        this.status = status;
    }
}
