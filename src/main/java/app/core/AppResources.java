package app.core;

/**
 * Constant holder. The private constructors block instantiation.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class Style {
        public static final int STYLE_ID = 2131886124;

        private Style() {
        }
    }
}
