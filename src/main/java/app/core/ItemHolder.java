package app.core;

/**
 * Mutable box for one ListItem2, which can be swapped after construction.
 */
public class ItemHolder {
    private ListItem2 item;

    public ItemHolder(ListItem2 item) {
        this.item = item;
    }

    public ListItem2 getItem() {
        return item;
    }

    public void setItem(ListItem2 item) {
        this.item = item;
    }
}
