/*
 * Groups the footer's layout id and text-view id by resource kind in nested classes. Private
 * constructors keep them from being instantiated.
 */
package app.core;

/** Resource ids of the link footer (LinkTextView). */
public final class LinkFooterResourceIds {
    private LinkFooterResourceIds() {
    }

    public static final class LayoutRes {
        public static final int FOOTER_LAYOUT = R.layout.link_footer;

        private LayoutRes() {
        }
    }

    public static final class IdRes {
        public static final int FOOTER_TEXT = R.id.footer_text;

        private IdRes() {
        }
    }
}
