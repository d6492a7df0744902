/*
 * Immutable record of one authentication prompt: the code, the feature and the passcode flag are
 * all fixed at construction and only read afterwards.
 */
package app.core;

/** An event that asks the user to authenticate: its code, the feature it opens and whether it needs the passcode. */
public class AuthenticationEvent {
    private final String code;
    private final String feature;
    private final boolean passcodeRequired;

    public AuthenticationEvent(String code, String feature, boolean passcodeRequired) {
        this.code = code;
        this.feature = feature;
        this.passcodeRequired = passcodeRequired;
    }

    public String getCode() {
        return code;
    }

    public String getFeature() {
        return feature;
    }

    public boolean isPasscodeRequired() {
        return passcodeRequired;
    }
}
