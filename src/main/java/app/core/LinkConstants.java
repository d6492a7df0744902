/*
 * Holds link prefixes in nested constant classes, which private constructors keep from being
 * instantiated. For example, "browser:" followed by an address opens that address.
 */
package app.core;

/** Link forms the app's texts use. */
public final class LinkConstants {
    private LinkConstants() {
    }

    public static final class Schemes {
        /** A link that starts with this opens in the device's browser, without the prefix. */
        public static final String BROWSER_PREFIX = "browser:";

        private Schemes() {
        }
    }
}
