package app.core;

import java.util.List;

/** The transactions a search found. */
public class SearchResult {
    private final List<Transaction2> transactions;

    public SearchResult(List<Transaction2> transactions) {
        this.transactions = transactions;
    }

    public List<Transaction2> getTransactions() {
        return transactions;
    }
}
