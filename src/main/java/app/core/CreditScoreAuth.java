/*
 * Holds six partner credential values fixed at construction; only the auth id and partner id can
 * be read back.
 */
package app.core;

/** The partner credentials the credit score service is called with. */
public class CreditScoreAuth {
    private final String authId;
    private final String authKey;
    private final String partnerId;
    private final String domain;
    private final String endpoint;
    private final String appUrl;

    public CreditScoreAuth(String authId, String authKey, String partnerId, String domain, String endpoint, String appUrl) {
        this.authId = authId;
        this.authKey = authKey;
        this.partnerId = partnerId;
        this.domain = domain;
        this.endpoint = endpoint;
        this.appUrl = appUrl;
    }

    public String getAuthId() {
        return authId;
    }

    public String getPartnerId() {
        return partnerId;
    }
}
