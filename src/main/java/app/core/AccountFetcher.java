/*
 * Keeps the ids of the visible accounts for an account list to sync. requestRefresh fetches all
 * accounts with a cache refresh, keeps only those not hidden, and then runs the listener. A flag
 * lets only one fetch run at a time.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the customer's visible accounts, which an account list syncs. There are none until a
 * refresh has fetched the accounts through the {@link AccountService}; then the listener is told.
 */
public class AccountFetcher {
    private final AccountService service;
    private final Runnable listener;
    private final List<String> ids = new ArrayList<>();
    /**
     * Reset on success and on error alike, so a failed fetch never blocks later refreshes.
     */
    private boolean refreshing;

    public AccountFetcher(AccountService service, Runnable listener) {
        this.service = service;
        this.listener = listener;
    }

    public List<String> getIds() {
        // The live list, refilled on each successful refresh.
        return ids;
    }

    /** Fetches the accounts afresh unless a fetch is already running. */
    public void requestRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        AccountFilter filter = new AccountFilter();
        // Through the Boolean overload this sets refreshCache to true; it adds no capability.
        filter.add(true);
        service.getAccounts(filter, new Callback<List<Account>>() {
            @Override
            public void onSuccess(List<Account> accounts) {
                refreshing = false;
                // Replaced as a whole on success; after an error the previous ids stay.
                ids.clear();
                for (Account account : accounts) {
                    if (!account.isHidden()) {
                        ids.add(account.getId());
                    }
                }
                listener.run();
            }

            @Override
            public void onError(Exception e) {
                refreshing = false;
            }
        });
    }
}
