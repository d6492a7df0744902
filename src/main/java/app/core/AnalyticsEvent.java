/*
 * An immutable value holding one analytics event's name, code and category.
 */
package app.core;

/** An event as tracked or logged: what happened, its code and its category. */
public class AnalyticsEvent {

    private final String name;
    private final String code;
    private final String category;

    public AnalyticsEvent(String name, String code, String category) {
        this.name = name;
        this.code = code;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public String toString() {
        // For example, name "open", code "R1" and category "receipts" print as "receipts: open
        // (R1)". Null fields print as "null".
        return category + ": " + name + " (" + code + ")";
    }
}
