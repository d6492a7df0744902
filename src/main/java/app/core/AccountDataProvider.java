/*
 * Data source behind AccountService; the service calls getAccounts and getTransactions inside its
 * background operations and turns their return values into callbacks.
 */
package app.core;

import java.util.List;

/** Back end of {@link AccountService}: the customer's accounts and their transactions. */
public interface AccountDataProvider extends Provider {
    List<Account> getAccounts(AccountFilter filter);

    AccountsResponse getAccountsResponse(AccountFilter filter);

    AccountResponse getAccountWithToken(AccountWithTokenRequest request);

    TransactionsResponse getTransactions(TransactionRequest request);

    SupportedCapabilitiesResponse getSupportedCapabilities();
}
