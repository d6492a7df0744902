/*
 * Listener interface that receives a non-null TransactionMatchingResult through its single method.
 */
package app.core;

import org.jetbrains.annotations.NotNull;

public abstract interface TransactionMatchingResultListener {
    public abstract void onTransactionMatchingResult(@NotNull TransactionMatchingResult result);
}
