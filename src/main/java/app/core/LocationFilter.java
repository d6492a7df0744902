/*
 * Mutable holder passed as input data to the filter screen, pairing the filter list with the key
 * of the active filter; both stay null until set.
 */
package app.core;

import java.util.List;

/** What the filter screen is opened with: the filters and the one in use (its key). */
public class LocationFilter {
    private String searchFilter;
    private List<IListItem> filters;

    public String getSearchFilter() {
        return searchFilter;
    }

    public void setSearchFilter(String searchFilter) {
        this.searchFilter = searchFilter;
    }

    public List<IListItem> getFilters() {
        return filters;
    }

    public void setFilters(List<IListItem> filters) {
        this.filters = filters;
    }
}
