/*
 * A serializable holder of one transfer's display fields, with a plain getter and setter for each
 * and no checks on what is stored. Its status uses PostStatus, the same type an
 * UpdateTransferRequest carries. The extra detail lines come as IListItem rows, the item type
 * TransferDetailsAdapter shows. Serializing a Transfer also serializes its items list, so that
 * list and its elements must be serializable too.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

/** A transfer as its detail screen shows it. */
public class Transfer implements Serializable {
    private String id;
    private String toAccountName;
    private String toAccountNumber;
    private String fromAccountName;
    private String date;
    private PostStatus status;
    private String memo;
    private List<IListItem> items;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getToAccountName() { return toAccountName; }
    public void setToAccountName(String toAccountName) { this.toAccountName = toAccountName; }
    public String getToAccountNumber() { return toAccountNumber; }
    public void setToAccountNumber(String toAccountNumber) { this.toAccountNumber = toAccountNumber; }
    public String getFromAccountName() { return fromAccountName; }
    public void setFromAccountName(String fromAccountName) { this.fromAccountName = fromAccountName; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public PostStatus getStatus() { return status; }
    public void setStatus(PostStatus status) { this.status = status; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
    public List<IListItem> getItems() { return items; }
    public void setItems(List<IListItem> items) { this.items = items; }
}
