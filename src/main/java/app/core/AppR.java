/*
 * Groups the navigation screen's layout id and its toolbar and fragment-container view ids under
 * the Layout and Id holders.
 */
package app.core;

/** Resource ids of the navigation screen. */
public final class AppR {

    private AppR() {
    }

    public static final class Layout {
        public static final int navigationLayout = R.layout.activity_navigation;
    }

    public static final class Id {
        public static final int toolbar = R.id.toolbar;
        public static final int fragmentContainer = R.id.fragment_container;
    }
}
