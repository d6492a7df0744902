/*
 * Fetches accounts and transactions from the registered AccountDataProvider. Each method wraps a
 * provider call in a Callable and passes it to launchOperation, which returns a cancellable task
 * and delivers the result to the callback.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

/** The customer's accounts, fetched off the main thread from the registered {@link AccountDataProvider}. */
public class AccountService extends BaseService<AccountDataProvider> {

    public AccountService() {
    }

    public AccountService(AccountDataProvider provider) {
        super(provider);
    }

    /** Fetches the accounts the filter asks for; the callback hears of them on the main thread. */
    public CallbackTask<List<Account>> getAccounts(final AccountFilter filter, final Callback<? super List<Account>> callback) {
        // The wrapper callback adapts the caller's wildcard-typed callback to the
        // Callback<List<Account>> that launchOperation needs.
        return launchOperation(new Callable<List<Account>>() {
            @Override
            public List<Account> call() {
                return getProvider().getAccounts(filter);
            }
        }, new Callback<List<Account>>() {
            @Override
            public void onSuccess(List<Account> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /** Same as {@link #getAccounts(AccountFilter, Callback)}. */
    public CallbackTask<List<Account>> fetchAccounts(AccountFilter filter, Callback<? super List<Account>> callback) {
        // Same as getAccounts.
        return getAccounts(filter, callback);
    }

    /** Searches one account's transactions; without an answer the result holds none. */
    public CallbackTask<SearchResult> search(final SearchParams params, final Callback<SearchResult> callback) {
        return launchOperation(new Callable<SearchResult>() {
            @Override
            public SearchResult call() {
                TransactionsResponse response = getProvider().getTransactions(TransactionRequest.of(params));
                // With no response, the SearchResult holds null transactions.
                return new SearchResult(response == null ? null : response.getTransactions());
            }
        }, callback);
    }
}
