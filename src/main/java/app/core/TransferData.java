/*
 * Serializable bundle that TransferFormFragment fills after staging and hands to the approve
 * screen. It pairs the staged transfer with its source and target accounts and the prompt text.
 * getRequest and getTransfer return the same object.
 */
package app.core;

import java.io.Serializable;

/** A transfer being approved: the transfer, its accounts, the text shown for it and its token. */
public class TransferData implements Serializable {
    private UpdateTransferRequest transfer;
    private Account fromAccount;
    private Account toAccount;
    private String content;
    private String token;
    /**
     * updateCount starts at 0 and token at null; the form that builds this object sets neither.
     */
    private int updateCount;
    /**
     * refreshCache defaults to false but is boxed, so after setRefreshCache(null) isRefreshCache
     * returns null, and unboxing that into a boolean throws NullPointerException.
     */
    private Boolean refreshCache = false;

    public UpdateTransferRequest getTransfer() { return transfer; }
    public void setTransfer(UpdateTransferRequest transfer) { this.transfer = transfer; }
    /** The transfer as the request that confirms it. */
    public UpdateTransferRequest getRequest() { return transfer; }
    public Account getFromAccount() { return fromAccount; }
    public void setFromAccount(Account fromAccount) { this.fromAccount = fromAccount; }
    public Account getToAccount() { return toAccount; }
    public void setToAccount(Account toAccount) { this.toAccount = toAccount; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getUpdateCount() { return updateCount; }
    public void setUpdateCount(int updateCount) { this.updateCount = updateCount; }
    public Boolean isRefreshCache() { return refreshCache; }
    public void setRefreshCache(Boolean refreshCache) { this.refreshCache = refreshCache; }
}
