/*
 * Decides from the account list whether the customer has any account worth showing.
 */
package app.core;

import java.util.List;

/** Decides whether the customer counts as having accounts: at least one eligible, visible account. */
public class AccountDisplayPolicy {

    /** The policy that makes the decision: this one, unless a subclass hands it on. */
    public Object getDelegate() {
        return this;
    }

    public boolean hasEligibleAccounts(List<Account> accounts) {
        // Stops at the first eligible account that is not hidden; an empty list gives false, and a
        // null list throws.
        for (Account account : accounts) {
            if (account.isEligible() && !account.isHidden()) {
                return true;
            }
        }
        return false;
    }
}
