/*
 * Wraps the partner credentials that are sent when asking for the web view's address.
 */
package app.core;

/** Request for the credit score web view's address. */
public class CreditScoreWebViewRequest {
    private final CreditScoreAuth creditScoreAuth;

    public CreditScoreWebViewRequest(CreditScoreAuth creditScoreAuth) {
        this.creditScoreAuth = creditScoreAuth;
    }

    public CreditScoreAuth getCreditScoreAuth() {
        return creditScoreAuth;
    }
}
