package app.core;

/**
 * Base DTO designed to provide fragments
 */

public abstract class FragmentProvider extends AccessibleActivity {
    /**
     * Each subclass decides which ScreenFragment to build from its data.
     */
    public abstract BaseFragment createFragment();
}
