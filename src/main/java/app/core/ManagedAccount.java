/*
 * Read-only account data: the account id, a name and the id of the linked credit card, with
 * getters only.
 */
package app.core;

/** An account the bank manages for the customer, with the credit card linked to it. */
public class ManagedAccount {
    private String accountId;
    private String name;
    private String creditCardId;

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getCreditCardId() {
        return creditCardId;
    }
}
