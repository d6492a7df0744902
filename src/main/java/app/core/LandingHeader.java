package app.core;

public final class LandingHeader extends BaseRow {


    /**
     * The title is non-null and fixed at construction.
     */
    @NonNull2
    private final String title;

    public LandingHeader(@NonNull2 String title) {
        super();

        this.title = title;
    }

    @NonNull2
    public final String getTitle() {
        return this.title;
    }


    /**
     * Marks this row as a header.
     */
    @Override
    public boolean isHeader() {
        return true;
    }
}
