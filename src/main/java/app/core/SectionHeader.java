/*
 * A section whose height in rows is fixed at construction.
 */
package app.core;

/** A header section of a {@link BaseSectionLayout}, the given number of rows high. */
public class SectionHeader extends BaseSectionLayout.Section {
    private final int rows;

    public SectionHeader(int rows) {
        this.rows = rows;
    }
}
