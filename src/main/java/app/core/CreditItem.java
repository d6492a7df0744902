/*
 * Pairs a row kind with the model item it displays; both are set once in the constructor and
 * cannot change.
 */
package app.core;

/** A row of the credit card add-on: its kind and the item it shows. */
public class CreditItem {

    public enum ItemType {
        TITLE, PAY, PAYMENT, DETAIL, ACTION, MANAGE
    }

    private final ItemType type;
    private final ModelItem item;

    public CreditItem(ItemType type, ModelItem item) {
        this.type = type;
        this.item = item;
    }

    public ItemType getType() {
        return type;
    }

    public ModelItem getItem() {
        return item;
    }
}
