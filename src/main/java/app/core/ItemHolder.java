package app.core;

/**
 * Mutable box for one IListItem, which can be swapped after construction.
 */
public class ItemHolder {
    private IListItem item;

    public ItemHolder(IListItem item) {
        this.item = item;
    }

    public IListItem getItem() {
        return item;
    }

    public void setItem(IListItem item) {
        this.item = item;
    }
}
