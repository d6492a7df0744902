/*
 * Keeps the amount list's row layout id in a nested constant holder, which, like its outer class,
 * cannot be instantiated.
 */
package app.core;

/** The layouts of the amount list. */
final class AmountLayout {

    private AmountLayout() {
    }

    static final class Layouts {
        /** One amount: its description and its value. */
        static final int ITEM = R.layout.amount_item;

        private Layouts() {
        }
    }
}
