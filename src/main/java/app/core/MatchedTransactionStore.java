/*
 * Process-wide map from a transaction id to its matching result; the concurrent map lets several
 * threads save and read without locking.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

/** The matching outcome of each transaction, by transaction id. */
public final class MatchedTransactionStore {
    public static final MatchedTransactionStore INSTANCE = new MatchedTransactionStore();
    private final ConcurrentHashMap<String, MatchedAccountTransaction> transactions = new ConcurrentHashMap<>();

    private MatchedTransactionStore() {
    }

    /**
     * Saving an id again replaces the earlier entry; a null id or a null transaction throws,
     * because ConcurrentHashMap allows no nulls.
     */
    public void save(String id, MatchedAccountTransaction transaction) {
        transactions.put(id, transaction);
    }

    public MatchedAccountTransaction get(String id) {
        return transactions.get(id);
    }
}
