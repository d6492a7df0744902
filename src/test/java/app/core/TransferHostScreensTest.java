/*
 * Checks the back labels set by each transfer host screen. Each key is navigated from the menu
 * screen, and whatever activity class the resulting intent names is built. The label is then read
 * either from the toolbar's navigation button or from the window's accessibility pane title.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransferHostScreensTest {

    /**
     * Loads the activity class named in the started intent, so each key may open a different host
     * activity.
     */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A open(String key) throws Exception {
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Navigator.navigate(key, menu);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Searches the view tree depth-first and returns the first Toolbar found, or null if there is
     * none.
     */
    private static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static CharSequence backLabel(AppCompatActivity activity) {
        // Turns on the up button, whose content description is the label read on the next line.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return toolbar(activity.getWindow().getDecorView()).getNavigationContentDescription();
    }

    @Test
    public void hostScreensSetTheirBackLabels() throws Exception {
        assertEquals("Back to Dashboard", backLabel(open("transfer.host.dashboard")));
        assertEquals("Back to Payees Screen", backLabel(open("transfer.host.payees")));
        Activity payCard = open("transfer.host.paycard");
        // These two hosts expose their label as the decor view's accessibility pane title rather
        // than on a toolbar.
        assertEquals("Back to Pay Card Screen", ViewCompat.getAccessibilityPaneTitle(payCard.getWindow().getDecorView()));
        Activity payees = open("transfer.host.backtopayees");
        assertEquals("Back to Payees Screen", ViewCompat.getAccessibilityPaneTitle(payees.getWindow().getDecorView()));
    }
}
