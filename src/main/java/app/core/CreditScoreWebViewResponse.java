/*
 * Carries the redirect address read from the service's reply.
 */
package app.core;

/** The credit score web view's address. */
public class CreditScoreWebViewResponse {
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
