package app.core;

/** The receipts SDK's screens as the app shows them (the SDK's defaults). */
public class DefaultReceiptUiHandler {
}
