/*
 * Gathers the layout and view ids of the check image screen in one holder that cannot be
 * instantiated, so callers refer to them by name.
 */
package app.core;

/** Resource ids of the check deposit screens. */
public final class DepositResources {
    private DepositResources() {
    }

    public static final class LayoutRes {
        public static final int CHECK_IMAGE_LAYOUT = R.layout.check_image_fragment;
    }

    public static final class IdRes {
        public static final int CHECK_IMAGE_VIEW = R.id.check_image;
        public static final int TOOLBAR = R.id.check_toolbar;
        public static final int TOOLBAR_CLOSE = R.id.check_close;
    }
}
