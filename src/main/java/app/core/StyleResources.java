/*
 * Exposes one theme style id as a constant through non-instantiable holder classes.
 */
package app.core;

/**
 * Holds programmatic references to styles
 */

public final class StyleResources {
    private StyleResources() {
    }

    public static final class Styles {

        private Styles() {
        }

        public static final int styleId = R.style.BaseTheme_AppCompat_Display;
    }
}
