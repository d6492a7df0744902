/*
 * Merges chosen accounts into a list adapter's rows. start marks the adapter loading and fetches
 * every account, then hands over the source's rows followed by the accounts whose ids were set, or
 * reports the error against the source.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Syncs the accounts with the given ids through the {@link AccountService} into a list adapter:
 * the adapter is loading meanwhile, then gets its source's rows followed by those accounts.
 */
public class AccountSyncTask {
    private final AccountService service;
    private List<String> accountIds = new ArrayList<>();

    public AccountSyncTask(AccountService service) {
        this.service = service;
    }

    public void setAccountIds(List<String> accountIds) {
        // Copies the list, so the caller's later changes don't reach the task.
        this.accountIds = new ArrayList<>(accountIds);
    }

    public void start(final BaseListAdapter adapter) {
        final WorkInfo source = adapter.getSource();
        adapter.setLoading(true);
        // The empty filter asks for all accounts, and the ids are matched here.
        service.getAccounts(new AccountFilter(), new Callback<List<Account>>() {
            @Override
            public void onSuccess(List<Account> accounts) {
                // The source's rows come first, then the matching accounts in the order the
                // service returned them.
                List<Object> items = new ArrayList<Object>(source.getItems());
                for (Account account : accounts) {
                    if (accountIds.contains(account.getId())) {
                        items.add(account);
                    }
                }
                adapter.onWorkStatusChanged(new WorkInfo(items, true));
            }

            @Override
            public void onError(Exception e) {
                adapter.reportError(source, e);
            }
        });
    }
}
