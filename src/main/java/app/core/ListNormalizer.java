/*
 * Provides one shared, lazily created instance. Its normalize method walks a transaction list,
 * reads each item's type and display amount and writes them back through the setters. It then
 * returns the same list object it received.
 */
package app.core;

import java.util.ArrayList;

public class ListNormalizer {
    private static ListNormalizer instance;

    private ListNormalizer() {
    }

    public static ListNormalizer getInstance() {
        // The first call creates the instance and later calls return that same object.
        if (instance == null) {
            instance = new ListNormalizer();
        }

        return instance;
    }

    public WorkInfo<Transaction> normalize(WorkInfo<Transaction> list) {
        ArrayList<Transaction> values = new ArrayList<>();
        // An empty list runs no iterations and is returned unchanged.
        for (int i = 0; i < list.size(); i++) {
            Transaction transaction = list.get(i);

            String type = transaction.getType();
            String displayAmount = transaction.getDisplayAmount();
            transaction.setType(type);
            transaction.setDisplayAmount(displayAmount);

            values.add(transaction);
        }

        // The values are copied into a new list that is not kept; the original list is returned
        new WorkInfo<Transaction>() {
            @Override
            protected void dispose() throws Throwable {
            }
        }.getValues().addAll(values);

        return list;
    }
}
