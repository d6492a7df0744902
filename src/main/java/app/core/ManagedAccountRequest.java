/*
 * Immutable request pairing an account id with an optional credit card id; both are fixed at
 * construction and only read afterwards.
 */
package app.core;

/** Asks for a managed account, linked to the credit card given (or null). */
public class ManagedAccountRequest {
    private final String accountId;
    private final String creditCardId;

    public ManagedAccountRequest(String accountId, String creditCardId) {
        this.accountId = accountId;
        this.creditCardId = creditCardId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCreditCardId() {
        return creditCardId;
    }
}
