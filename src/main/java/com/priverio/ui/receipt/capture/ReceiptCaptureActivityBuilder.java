/*
 * Collects capture options through chained with-calls and turns them into an intent for
 * BaseCameraActivity. Each option stays false or null until it is set. build reads the current
 * values, so one builder can produce several intents, each with the options as they stand at that
 * call. The processing and transaction keys are public constants. The onboarding flag goes under
 * SensibillCapture's key instead.
 */
package com.priverio.ui.receipt.capture;

import android.content.Context;
import android.content.Intent;

import com.priverio.capture.activities.BaseCameraActivity;
import com.priverio.capture.activities.SensibillCapture;

/** Builds the intent that opens the receipt capture screen. */
public final class ReceiptCaptureActivityBuilder {
    public static final String EXTRA_SHOW_PROCESSING = "com.priverio.intent.extra.EXTRA_SHOW_PROCESSING";
    public static final String EXTRA_EXTERNAL_ACCOUNT_TRANSACTION_ID = "com.priverio.intent.extra.EXTRA_EXTERNAL_ACCOUNT_TRANSACTION_ID";

    /**
     * These fields default to false, false and null, and are sent as such when no with-call sets
     * them.
     */
    private boolean showProcessing;
    private boolean modeSummaryOnboarding;
    private String externalAccountTransactionId;

    /**
     * Private, so instances come only from getBuilder.
     */
    private ReceiptCaptureActivityBuilder() {
    }

    public static ReceiptCaptureActivityBuilder getBuilder() {
        return new ReceiptCaptureActivityBuilder();
    }

    public ReceiptCaptureActivityBuilder withShowProcessing(boolean showProcessing) {
        this.showProcessing = showProcessing;
        return this;
    }

    public ReceiptCaptureActivityBuilder withModeSummaryOnboarding(boolean modeSummaryOnboarding) {
        this.modeSummaryOnboarding = modeSummaryOnboarding;
        return this;
    }

    public ReceiptCaptureActivityBuilder withExternalAccountTransactionId(String transactionId) {
        this.externalAccountTransactionId = transactionId;
        return this;
    }

    /**
     * A null transaction id is still put as an extra. Reading it back yields null, the same as if
     * it were absent.
     */
    public Intent build(Context context) {
        return new Intent(context, BaseCameraActivity.class)
                .putExtra(EXTRA_SHOW_PROCESSING, showProcessing)
                .putExtra(SensibillCapture.EXTRA_USE_MODE_SUMMARY_ONBOARDING, modeSummaryOnboarding)
                .putExtra(EXTRA_EXTERNAL_ACCOUNT_TRANSACTION_ID, externalAccountTransactionId);
    }
}
