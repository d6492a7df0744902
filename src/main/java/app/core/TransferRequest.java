/*
 * Names a transfer by id; refreshCache is boxed, so null leaves it unset rather than false.
 */
package app.core;

/** Names one transfer to read. */
public class TransferRequest {
    private String transferId;
    private Boolean refreshCache;

    public String getTransferId() { return transferId; }
    public void setTransferId(String transferId) { this.transferId = transferId; }
    public Boolean getRefreshCache() { return refreshCache; }
    public void setRefreshCache(Boolean refreshCache) { this.refreshCache = refreshCache; }
}
