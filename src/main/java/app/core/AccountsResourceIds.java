/*
 * Gathers the R ids the accounts screens use into two constant holders: IdRes for view ids and
 * LayoutRes for layouts. The private constructors keep the outer class and both holders from being
 * instantiated.
 */
package app.core;

/** Resource ids of the accounts screens and the string list. */
public final class AccountsResourceIds {
    private AccountsResourceIds() {
    }

    public static final class IdRes {
        public static final int CONTENT_FRAME = R.id.content_frame;
        public static final int PROGRESS_BAR = R.id.progress_bar;
        public static final int item_text = R.id.item_text;

        private IdRes() {
        }
    }

    public static final class LayoutRes {
        public static final int ACCOUNTS_LAYOUT = R.layout.accounts_fragment;
        public static final int string_list_item = R.layout.string_list_item;

        private LayoutRes() {
        }
    }
}
