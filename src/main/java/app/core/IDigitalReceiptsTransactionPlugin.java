/*
 * Contract between the account screens and receipt matching. matchTransactions takes a whole list
 * of transactions, while the lookups and checks take a single transaction or receipt id. clear
 * resets the feature's state.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

import kotlin.Pair;

/** What the account screens ask of the digital-receipts feature about their transactions. */
public interface IDigitalReceiptsTransactionPlugin {
    void matchTransactions(Context context, List<? extends Transaction> transactionList);

    void clear();

    boolean verifyMatchTransaction(String transactionId);

    Exception getDigitalReceiptsAuthenticationError();

    Drawable matchTransactionInCache(Context context, String transactionId);

    String getReceiptId(String transactionId);

    /**
     * Returns a kotlin.Pair, so Java callers read getFirst() for the string and getSecond() for
     * the exception.
     */
    Pair<String, Exception> matchTransactionInCacheAndError(String transactionId);

    /**
     * Navigation takes a callback so the caller hears the outcome after leaving for the capture or
     * detail screen.
     */
    void navigateToCaptureReceipt(Context context, String transactionId, DRTransactionStatusCallback callback);

    void navigateToReceiptDetail(Context context, String receiptId, ReceiptNavigationCallback callback);

    boolean verifyReceiptWasDeleted(String transactionId);
}
