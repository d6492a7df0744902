/*
 * An immutable holder the pay-card form starts from. The request, when present, marks an edit of
 * an existing payment, and hasPendingChanges depends only on it.
 */
package app.core;

/**
 * What the pay-card form opens with: the card account and the accounts known so far, and the
 * existing payment when one is being changed.
 */
public class PaymentInput {

    private final PaymentRequest request;
    /**
     * The accounts and card already loaded, handed on so the form need not load them again.
     */
    private final TransactionSearchState data;

    public PaymentInput(PaymentRequest request, TransactionSearchState data) {
        this.request = request;
        this.data = data;
    }

    /** The existing payment, or null for a new one. */
    public PaymentRequest getRequest() {
        return request;
    }

    public TransactionSearchState getData() {
        return data;
    }

    /** An existing payment is being changed. */
    public boolean hasPendingChanges() {
        return request != null;
    }
}
