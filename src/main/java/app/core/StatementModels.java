/*
 * A serializable holder read only through getters. Its options, sort order, filter and excluded
 * dates are filled from outside, and any of them may be null on a new instance. The enum constants
 * are lowercase, so valueOf and the serialized names must match that case exactly.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

/**
 * The choices a payments summary gives: the options (accounts it may be paid from), how they are
 * ordered and filtered, and the dates (yyyy-MM-dd) no payment can be made on.
 */
public class StatementModels implements Serializable {

    public enum SortOrder {
        name, balance
    }

    public enum Filter {
        all, eligible
    }

    /** One choice: its id and the text shown. */
    public static class Option implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    private List<Option> options;
    private SortOrder sortOrder;
    private Filter filter;
    /**
     * Kept as strings; nothing here parses them or checks their format.
     */
    private List<String> excludedDates;

    public List<Option> getOptions() {
        return options;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public Filter getFilter() {
        return filter;
    }

    public List<String> getExcludedDates() {
        return excludedDates;
    }
}
