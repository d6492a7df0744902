/*
 * Pairs two credit items in one payments row while presenting itself as the first one's item.
 */
package app.core;

/** A payments row: an amount item and the date item that goes with it. */
public class PaymentItem extends CreditItem {

    private final CreditItem first;
    private final CreditItem second;

    public PaymentItem(CreditItem first, CreditItem second) {
        // The row takes the PAYMENT type and the first item's model item. A null first item throws
        // NullPointerException here.
        super(ItemType.PAYMENT, first.getItem());
        this.first = first;
        this.second = second;
    }

    public CreditItem getFirst() {
        return first;
    }

    public CreditItem getSecond() {
        return second;
    }
}
