/*
 * Provider interface with one call that refreshes accounts and one that fetches a managed account.
 */
package app.core;

/** Accounts the bank manages for the customer: refresh them, or fetch one with its linked card. */
public interface ManagedAccountContract extends Provider {
    AccountWrapper refreshAccounts(RefreshAccountsRequest request);

    ManagedAccount getManagedAccount(ManagedAccountRequest request);
}
