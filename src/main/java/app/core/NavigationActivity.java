/*
 * Builds its options menu from NavigationStack entries read from the repository and navigates to
 * the key of the chosen entry. The entries are loaded on first use and cached in menuItems, and
 * are reloaded when the navigation state changes to a non-null value. Each menu item's id is its
 * key's hashCode, which is how a selection is matched back to an entry. Fragments replace the
 * content of the fragment container, and the current flow's transition is applied to that
 * container.
 */
package app.core;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.List;

public class NavigationActivity extends BaseMenuActivity {
    private List<NavigationStack> menuItems;

    protected List<NavigationStack> getMenuItems() {
        if (menuItems == null) {
            menuItems = getRepository().getAll(NavigationStack.class);
        }

        return menuItems;
    }

    @Override
    protected NavigationStack getCurrentItem() {
        // Returns the first visible entry in list order, or null when the list is empty or no
        // entry is visible.
        if (!getMenuItems().isEmpty()) {
            for (NavigationStack item : getMenuItems()) {
                if (item.isVisible()) {
                    return item;
                }
            }
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppR.Layout.navigationLayout);
        Toolbar toolbar = findViewById(AppR.Id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        int index = 0;
        for (NavigationStack navigationStack : getMenuItems()) {
            MenuItem item;
            // The loop index sets the display order, so items follow list order, for example the
            // third entry gets order 2.
            item = menu.add(0, navigationStack.getKey().hashCode(), index, navigationStack.getLabel());
            item.setEnabled(navigationStack.isEnabled());
            item.setVisible(navigationStack.isVisible());


            index++;
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NavigationStack selected = null;
        for (NavigationStack navigationStack : getMenuItems()) {
            int itemId = item.getItemId();
            // There is no break, so if two keys have the same hashCode the later entry in the list
            // wins.
            if (navigationStack.getKey().hashCode() == itemId) {
                selected = navigationStack;
            }
        }
        if (selected != null) {
            getNavigator().navigate(selected.getKey(), this);
        }
        // Returning false for an unknown id lets Android continue its normal handling of the item.
        return selected != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMenuItems();
    }

    @Override
    protected void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(AppR.Id.fragmentContainer, fragment).commit();
        afterFragmentShown();
    }

    @Override
    protected void onNavStateChanged(NavigationFlow navState) {
        invalidateOptionsMenu();
        if (navState != null) {
            // A null navState keeps the cached list.
            menuItems = getRepository().getAll(NavigationStack.class);
        }

        if (getCurrentFlow() != null) {
            View contentView = findViewById(AppR.Id.fragmentContainer);
            TransitionHelper.apply(contentView, getCurrentFlow().getTransition());
        }
    }
}
