/*
 * Looks up the account's detail item for the balance type through PaymentHelper.findDetail and
 * returns that item's value text.
 */
package app.core;

/** Reads a balance of a card account from the details its credit card capability reports. */
public class AmountCalculator {

    /** The shown value of the card's item of this type, or null when the card has none. */
    public String calculate(Account account, BalanceType type) {
        ModelItem item = PaymentHelper.findDetail(account, type);
        return item != null ? item.getValue() : null;
    }
}
