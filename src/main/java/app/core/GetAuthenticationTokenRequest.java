/*
 * Setters fill the fields and no getter reads them back, so this class itself never exposes the
 * values.
 */
package app.core;

/** Asks the receipts service for a sign-in token. */
public class GetAuthenticationTokenRequest {
    /**
     * Every field starts null, and a setter left uncalled leaves its field null in the request.
     */
    private String appKey;
    private String endpoint;
    private String clientKey;
    private String clientSecret;
    private String credentialType;
    private String redirect;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }
}
