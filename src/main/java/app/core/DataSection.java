package app.core;

/** The section of a {@link BaseSectionLayout} that holds the data rows. */
public class DataSection extends BaseSectionLayout.Section {
}
