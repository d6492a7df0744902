/*
 * Wraps the partner credentials that are sent when asking for the credit score.
 */
package app.core;

/** Request for the user's credit score. */
public class CreditScoreRequest {
    private final CreditScoreAuth creditScoreAuth;

    public CreditScoreRequest(CreditScoreAuth creditScoreAuth) {
        this.creditScoreAuth = creditScoreAuth;
    }

    public CreditScoreAuth getCreditScoreAuth() {
        return creditScoreAuth;
    }
}
