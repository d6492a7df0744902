/*
 * Holds one theme resource ID as a compile-time constant inside a final class with a private
 * constructor.
 */
package app.core;

/**
 * Resource ID holders.
 */
public final class AdServiceResIds {

    private AdServiceResIds() {}

    public static final class ThemeResIds {
        private ThemeResIds() {}
        public static final int themeRes1 = 2131886124;
    }
}
