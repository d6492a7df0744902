/*
 * A serializable holder for a card payment review, so the whole object can travel in an intent or
 * a bundle. Each field is filled through its own setter with no checks, and any field not set
 * stays null, or false for the recent-card flag. Only the request, the paid card and the label are
 * read back through this class.
 */
package app.core;

import java.io.Serializable;

/** What the review of a card payment shows. */
public class ReviewParams implements Serializable {

    private PaymentRequest request;
    /**
     * Kept apart from fromAccount; the two are set separately, so they need not be the same
     * account.
     */
    private Account selectedAccount;
    private Account fromAccount;
    private String accountLabel;
    private boolean recentCard;
    private PaymentDetails paymentDetails;

    public PaymentRequest getRequest() {
        return request;
    }

    public void setRequest(PaymentRequest request) {
        this.request = request;
    }

    public void setSelectedAccount(Account selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    /** The card paid. */
    public Account getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getAccountLabel() {
        return accountLabel;
    }

    public void setAccountLabel(String accountLabel) {
        this.accountLabel = accountLabel;
    }

    public void setRecentCard(boolean recentCard) {
        this.recentCard = recentCard;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }
}
