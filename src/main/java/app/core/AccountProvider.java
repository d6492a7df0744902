/*
 * Source of the accounts that have statements.
 */
package app.core;

import java.util.List;

/** The accounts that have statements. */
public interface AccountProvider extends Provider {
    List<Account> getAccounts(GetAccountsRequest request);
}
