/*
 * A row model that carries a non-null title and always reports itself as a header row, so any code
 * that checks isHeader treats it as one.
 */
package app.core;

public final class LandingHeader extends BaseRow {


    @org.jetbrains.annotations.NotNull
    private final String title;

    public LandingHeader(@org.jetbrains.annotations.NotNull String title) {
        super();

        this.title = title;
    }

    @org.jetbrains.annotations.NotNull
    public final String getTitle() {
        return this.title;
    }


    @Override
    public boolean isHeader() {
        return true;
    }
}
