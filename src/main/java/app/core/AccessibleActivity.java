/*
 * Screen base class that adds two accessibility labels, one for the action bar's back button and
 * one for the window's pane title.
 */
package app.core;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;

/** Base of the app's screens that name their back button and title for accessibility. */
public class AccessibleActivity extends BaseActivity {

    /** Content description of the action bar's back (home) button, read out by TalkBack. */
    public void setBackNavigationDescription(CharSequence description) {
        ActionBar actionBar = getSupportActionBar();
        // A screen without an action bar drops the description silently.
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(description);
        }
    }

    /** Title of the screen announced by accessibility services; the visible title stays as it is. */
    public void setAccessibilityTitle(CharSequence value) {
        // Set on the decor view, so the title applies to the whole window.
        ViewCompat.setAccessibilityPaneTitle(getWindow().getDecorView(), value);
    }
}
