/*
 * Only a getter, so accounts stays null unless it is filled from outside this class.
 */
package app.core;

import java.util.List;

public class GetAccountsResponse {
    private List<Account> accounts;

    public List<Account> getAccounts() {
        return accounts;
    }
}
