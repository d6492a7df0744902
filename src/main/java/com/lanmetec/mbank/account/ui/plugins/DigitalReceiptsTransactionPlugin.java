package com.lanmetec.mbank.account.ui.plugins;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

import app.core.DRTransactionStatusCallback;
import app.core.IDigitalReceiptsTransactionPlugin;
import app.core.PluginDescriptor;
import app.core.ReceiptNavigationCallback;
import app.core.Transaction;
import kotlin.Pair;

/**
 * DigitalReceiptsTransactionPlugin
 *
 * Default implementation of IDigitalReceiptsTransactionPlugin that does nothing
 * and reports no receipts.
 */

public class DigitalReceiptsTransactionPlugin extends PluginDescriptor implements IDigitalReceiptsTransactionPlugin {

    /**
     * Match the given transactions with receipts. Does nothing by default.
     * @param context Android context
     * @param transactionList Transactions to match
     */
    @Override
    public void matchTransactions(Context context, List<? extends Transaction> transactionList) {

    }

    /**
     * Clear the receipt list data. Does nothing by default.
     */
    @Override
    public void clear() {

    }

    /**
     * Verify the receipt exists on the transaction.
     * @param transactionId Unique identifier of transaction
     * @return false by default
     */
    @Override
    public boolean verifyMatchTransaction(String transactionId) {
        // No transaction ever matches, so callers treat each one as having no receipt.
        return false;
    }

    /**
     * Get the error thrown when authenticating to Digital Receipts
     * @return null by default
     */
    @Override
    public Exception getDigitalReceiptsAuthenticationError() {
        // Null means no authentication error, and this default never has one to report.
        return null;
    }

    /**
     * Get the drawable for the receipt on the transaction
     * @param context Android context
     * @param transactionId Unique identifier of transaction
     * @return null by default
     */
    @Override
    public Drawable matchTransactionInCache(Context context, String transactionId) {
        // No cached image exists here; callers must handle null rather than expect a placeholder.
        return null;
    }

    /**
     * Get the receipt ID associated with the transaction
     * @param transactionId Unique identifier of transaction
     * @return null by default
     */
    @Override
    public String getReceiptId(String transactionId) {
        // Null for every id, in line with verifyMatchTransaction always being false.
        return null;
    }

    /**
     * Get a pair of the receipt ID associated with the transaction and an exception
     * @param transactionId Unique identifier of transaction
     * @return null by default
     */
    @Override
    public Pair<String, Exception> matchTransactionInCacheAndError(String transactionId) {
        // The whole result is null, not an object holding nulls, so check the return itself first.
        return null;
    }

    /**
     * Navigate to receipt capture screen. Does nothing by default.
     * @param context Android context
     * @param transactionId Unique identifier of transaction
     * @param callback Status callback
     */
    @Override
    public void navigateToCaptureReceipt(Context context, String transactionId, DRTransactionStatusCallback callback) {

    }

    /**
     * Navigate to receipt detail screen. Does nothing by default.
     * @param context Android context
     * @param receiptId Unique identifier of owner's receipt
     * @param callback Status callback
     */
    @Override
    public void navigateToReceiptDetail(Context context, String receiptId, ReceiptNavigationCallback callback) {

    }

    /**
     * Verify the receipt was deleted on the transaction.
     * @param transactionId Unique identifier of transaction
     * @return false by default
     */
    @Override
    public boolean verifyReceiptWasDeleted(String transactionId) {
        // False for every id, since no receipt exists here to be deleted.
        return false;
    }


}
