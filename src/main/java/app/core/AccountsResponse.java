/*
 * Exposes the accounts list of a list answer through a single getter. The list is null until
 * something assigns it.
 */
package app.core;

import java.util.List;

/** The account service's answer to a list request. */
public class AccountsResponse {
    private List<Account> accounts;

    public List<Account> getAccounts() {
        return accounts;
    }
}
