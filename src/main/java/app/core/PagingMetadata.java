/*
 * A read-only total count, zero when never filled; there is no setter.
 */
package app.core;

/** Paging information that comes with a list answer. */
public class PagingMetadata {
    private int total;

    public int getTotal() {
        return total;
    }
}
