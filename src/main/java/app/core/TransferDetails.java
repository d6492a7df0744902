/*
 * Wraps the single transfer a read returns, as an UpdateTransferRequest.
 */
package app.core;

/** One transfer as the server holds it. */
public class TransferDetails {
    private UpdateTransferRequest transfer;

    public UpdateTransferRequest getTransfer() { return transfer; }
}
