/*
 * A Serializable bean that Retrofit writes as the body of stage, commit and submit calls and reads
 * back inside PaymentResult. PaymentHelper reads its fromAccountId, and PaymentDetails is built
 * from it.
 */
package app.core;

import java.io.Serializable;

/** A card payment as it travels to the payments service and back. */
public class PaymentRequest implements Serializable {

    /**
     * Identifies the payment on the service. PaymentHelper.buildSubmitUrl can put a request id in
     * the submit query.
     */
    private String requestId;
    private String fromAccountId;
    private String toAccountId;
    /**
     * The amount is kept as text. PaymentHelper's limits are Doubles, so comparing the two needs a
     * parse.
     */
    private String amount;
    private String amountText;
    private String comment;
    private boolean allowed;
    private boolean scheduled;
    /**
     * For Java serialization to succeed, PostStatus and ScheduleInfo must be serializable too.
     * Otherwise writing the request throws NotSerializableException.
     */
    private PostStatus status;
    private ScheduleInfo schedule;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /** The amount as it was shown. */
    public String getAmountText() {
        return amountText;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    public PostStatus getStatus() {
        return status;
    }

    public void setStatus(PostStatus status) {
        this.status = status;
    }

    public ScheduleInfo getSchedule() {
        return schedule;
    }

    public void setSchedule(ScheduleInfo schedule) {
        this.schedule = schedule;
    }
}
