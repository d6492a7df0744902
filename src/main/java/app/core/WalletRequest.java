/*
 * Mutable holder of the four values a wallet cards request needs. Callers fill in the user and
 * device; WalletService.getCards then overwrites the org code and locale from the configuration
 * and the default locale before the fetch starts.
 */
package app.core;

/** What a wallet cards request is made for. */
public class WalletRequest {
    private String userId;
    private String deviceId;
    private String orgCode;
    private String locale;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
