/*
 * Holds only the transaction list; nothing here gives it a default, so it is null until filled.
 */
package app.core;

import java.util.List;

/** One account's transactions as the account service lists them. */
public class TransactionsResponse {
    private List<Transaction> transactions;

    public List<Transaction> getTransactions() {
        return transactions;
    }
}
