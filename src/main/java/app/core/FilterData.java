/*
 * Carries a chosen filter as its kind plus a name-to-value map. Both are plain properties, null
 * until set.
 */
package app.core;

import java.io.Serializable;
import java.util.Map;

/** A transaction filter chosen on a filter screen: its kind and its values by name. */
public class FilterData implements Serializable {
    private FilterType filterType;
    /**
     * Stored as given, not copied, so later changes by the caller show through. Values are Object,
     * so readers must cast them to the type the filter stored.
     */
    private Map<String, Object> filters;

    public FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public Map<String, Object> getFilters() {
        return filters;
    }

    public void setFilters(Map<String, Object> filters) {
        this.filters = filters;
    }

    public enum FilterType {
        AMOUNT,
        CHECK,
        DATE,
        TRANSACTION_TYPE
    }
}
