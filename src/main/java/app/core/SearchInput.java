/*
 * An immutable pair of date strings fixed at construction. Either one may be null, and nothing
 * here parses or orders them.
 */
package app.core;

/** The date window a search screen gives; null dates leave the request's own. */
public class SearchInput {
    private final String startDate;
    private final String endDate;

    public SearchInput(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
