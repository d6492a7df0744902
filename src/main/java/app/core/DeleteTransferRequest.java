/*
 * Mutable holder of the single transfer id that a delete call sends.
 */
package app.core;

/** Names the transfer to delete. */
public class DeleteTransferRequest {
    private String transferId;

    public String getTransferId() { return transferId; }
    public void setTransferId(String transferId) { this.transferId = transferId; }
}
