/*
 * Wraps the found transactions. The list is stored as given, not copied, so later changes to it
 * show through getTransactions.
 */
package app.core;

import java.util.List;

/** The transactions a search found. */
public class SearchResult {
    private final List<Transaction> transactions;

    public SearchResult(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }
}
