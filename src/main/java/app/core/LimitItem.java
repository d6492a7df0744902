/*
 * Immutable row of period, limit and remaining, fixed at construction and kept as text rather than
 * numbers.
 */
package app.core;

import java.io.Serializable;

/** One row of deposit limits: the period, its limit and what remains of it. */
public class LimitItem implements Serializable {
    private final String period;
    private final String limit;
    private final String remaining;

    public LimitItem(String period, String limit, String remaining) {
        this.period = period;
        this.limit = limit;
        this.remaining = remaining;
    }

}
