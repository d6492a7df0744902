/*
 * Mutable holder for a transaction list screen: all, posted and pending lists of Account, the
 * selected entry, a loaded flag and a DepositFields filter. Lists are stored as given, with no
 * copy. Nothing keeps the three lists consistent with one another, so callers must set them
 * together.
 */
package app.core;

import java.util.List;

public class TransactionSearchState {

    private List<Account> allTransactions;

    private List<Account> postedTransactions;

    private List<Account> pendingTransactions;

    private Account selectedTransaction;

    /**
     * Starts false, and only setLoaded changes it.
     */
    private boolean loaded = false;

    private AccountListView.DepositFields filter;

    public List<Account> getAllTransactions() {
        return allTransactions;
    }

    public void setAllTransactions(List<Account> transactionHistories) {
        this.allTransactions = transactionHistories;
    }

    public List<Account> getPendingTransactions() {
        return pendingTransactions;
    }

    public void setPostedTransactions(List<Account> transactionHistories) {
        this.postedTransactions = transactionHistories;
    }

    public Account getSelectedTransaction() {
        return selectedTransaction;
    }

    public void setSelectedTransaction(Account selectedTransaction) {
        this.selectedTransaction = selectedTransaction;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public AccountListView.DepositFields getFilter() {
        return filter;
    }

    public void setFilter(AccountListView.DepositFields filter) {
        this.filter = filter;
    }

    /**
     * Returns the same field as getPendingTransactions, so both getters always agree.
     */
    public List<Account> getPendingTransactionsList() {
        return pendingTransactions;
    }

    public void setPendingTransactions(List<Account> pendingTransactions) {
        this.pendingTransactions = pendingTransactions;
    }


}
