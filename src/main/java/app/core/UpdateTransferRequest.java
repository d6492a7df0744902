/*
 * Serializable transfer record used in both directions: the form sends one with an amount and
 * date, and replies return one inside TransferDetails, TransfersResponse and
 * UpdateTransferResponse. Every field except postStatus is a plain string, and nothing here checks
 * or parses them, so amount and date keep the text the user typed. getTransferId and getId return
 * the same field.
 */
package app.core;

import java.io.Serializable;

/** A transfer as sent to and returned by the transfer service: id, version, status and terms. */
public class UpdateTransferRequest implements Serializable {
    private String id;
    private String version;
    private String changeVersion;
    private PostStatus postStatus;
    private String amount;
    private String date;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    /** The id under which the service files the transfer. */
    public String getTransferId() { return id; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getChangeVersion() { return changeVersion; }
    public void setChangeVersion(String changeVersion) { this.changeVersion = changeVersion; }
    public PostStatus getPostStatus() { return postStatus; }
    public void setPostStatus(PostStatus postStatus) { this.postStatus = postStatus; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
}
