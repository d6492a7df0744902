package app.core;

/**
 * Mutable box for one ListItem, which can be swapped after construction.
 */
public class ItemHolder {
    private ListItem item;

    public ItemHolder(ListItem item) {
        this.item = item;
    }

    public ListItem getItem() {
        return item;
    }

    public void setItem(ListItem item) {
        this.item = item;
    }
}
