/*
 * Drives a menu screen from navigation state. refreshMenuItems asks the subclass for the current
 * item and looks up its navigation target. It builds and shows the target's fragment only when the
 * item's key differs from the last one shown, and then always reports the current flow to
 * onNavStateChanged. The flow is found by looking up the last navigation's FLOW_ID argument by
 * name in the plugin registry.
 */
package app.core;

import androidx.fragment.app.Fragment;

/**
 * Activity with a navigation menu: it shows the fragment of the current menu item and follows
 * the current navigation flow.
 */
public abstract class BaseMenuActivity extends BaseActivity {

    /**
     * Key of the item whose fragment is on screen; it is null until then, so the first refresh
     * with a target always shows a fragment.
     */
    private String shownKey;

    protected PluginRegistry getRepository() {
        return PluginRegistry.getInstance();
    }

    protected Navigator getNavigator() {
        return Navigator.getInstance();
    }

    /** The flow named by the last navigation's target, or null. */
    protected NavigationFlow getCurrentFlow() {
        Object target = Navigator.getArgument(Navigator.FLOW_ID);
        return target == null ? null : getRepository().getNamedInstance(NavigationFlow.class, target.toString());
    }

    protected abstract NavigationStack getCurrentItem();

    protected abstract void showFragment(Fragment fragment);

    protected abstract void onNavStateChanged(NavigationFlow navState);

    protected void afterFragmentShown() {
    }

    /** Shows the current item's fragment when the current item changed, then the new state. */
    protected void refreshMenuItems() {
        NavigationStack current = getCurrentItem();
        NavTarget target = current == null ? null : Navigator.getTarget(current.getKey());
        if (target != null && target.getFragmentName() != null && !current.getKey().equals(shownKey)) {
            shownKey = current.getKey();
            try {
                // The fragment class needs a public no-argument constructor; a failed reflective
                // creation is rethrown as a NavException with code 2.
                showFragment((Fragment) target.getFragmentClass().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new com.lanmetec.cpf.core.ui.android.navigation.NavException(2, e);
            }
        }
        onNavStateChanged(getCurrentFlow());
    }
}
