package app.core;

import java.util.List;

/** What the filter screen is opened with: the filters and the one in use (its key). */
public class LocationFilter {
    private String searchFilter;
    private List<ListItem2> filters;

    public String getSearchFilter() {
        return searchFilter;
    }

    public void setSearchFilter(String searchFilter) {
        this.searchFilter = searchFilter;
    }

    public List<ListItem2> getFilters() {
        return filters;
    }

    public void setFilters(List<ListItem2> filters) {
        this.filters = filters;
    }
}
