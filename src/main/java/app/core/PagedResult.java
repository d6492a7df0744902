package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of {@link CardInfo} items with a total item count.
 */
public class PagedResult extends MetadataHolder<CardInfo> {

    private List<CardInfo> list;

    /**
     * Total across all pages. It is set independently and is not changed by addItem or setList.
     */
    private int totalCount;

    /**
     * Returns lazily-initialized backing list.
     *
     * @return non-null list of cards
     */
    public List<CardInfo> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Replaces backing list.
     *
     * @param list new list value
     */
    public void setList(List<CardInfo> list) {
        // The given list is stored as is. Passing null makes the next getList create an empty
        // list.
        this.list = list;
    }

    /**
     * Returns the same list as getList, so changes through either are shared.
     */
    @Override
    public List<CardInfo> getItems() {
        return getList();
    }

    /**
     * Adds a single item to paged response list.
     *
     * @param item card item to add
     */
    public void addItem(CardInfo item) {
        getList().add(item);
    }

    /**
     * Returns total number of items.
     *
     * @return total item count
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Sets total item count.
     *
     * @param totalCount total number of items
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
