/*
 * A plain serializable holder for when a payment runs, with one getter and one setter per field
 * and no checks. Any field may be null, and the date is kept as text, never parsed here.
 */
package app.core;

import java.io.Serializable;

/** When a payment runs: its kind, the frequency's name and the (first) date, yyyy-MM-dd. */
public class ScheduleInfo implements Serializable {

    /** Lowercase, as the service sends them. Any kind but immediately and scheduled recurs. */
    public enum ScheduleType {
        /**
         * Enum valueOf needs these exact spellings, so a kind sent with other letter case would
         * throw IllegalArgumentException.
         */
        immediately, scheduled, weekly, monthly
    }

    private ScheduleType type;
    private String name;
    private String date;

    public ScheduleType getType() {
        return type;
    }

    public void setType(ScheduleType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
