/*
 * Checks the recent-activity list. open builds the menu activity, navigates to the list, builds
 * the started host and drains the looper so the list is filled. Which entries appear depends on
 * the statements access key and the deposit and transfer history switches. The @After method
 * resets these keys so one test's settings do not carry into the next.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecentActivityTest {

    private static ListView open() {
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Navigator.navigate("recent.activity", menu);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        NavigationActivity2 host = Robolectric.buildActivity(NavigationActivity2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host.findViewById(R.id.recent_activity_list);
    }

    @After
    public void reset() {
        ConfigManager.getInstance().remove("mbank.access.statements");
        ConfigManager.getInstance().remove("mbank.deposit.recent.history.enabled");
        ConfigManager.getInstance().remove("mbank.transfer.recent.enabled");
    }

    @Test
    public void listsTheAccessibleEntriesAndOpensTheTappedOne() {
        ListView list = open();
        assertEquals(3, list.getCount());
        assertEquals("statements", ((RecentItem) list.getItemAtPosition(1)).getId());
        assertEquals("transfers", ((RecentItem) list.getItemAtPosition(2)).getId());

        // performItemClick runs the list's item listener, which starts the tapped entry's target
        // as a new activity.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals("app.core.StatementsLandingFragment", NavigationActivity2.getNavTarget(opened).getFragmentName());
    }

    @Test
    public void blockedOrSwitchedOffEntriesAreLeftOut() {
        // Blocking statements and switching off both history keys leaves an empty list, so every
        // default entry depends on these settings.
        ConfigManager.getInstance().put("mbank.access.statements", "BLOCKED");
        ConfigManager.getInstance().put("mbank.deposit.recent.history.enabled", false);
        ConfigManager.getInstance().put("mbank.transfer.recent.enabled", false);
        ListView list = open();
        assertEquals(0, list.getCount());
    }

    @Test
    public void checkDepositsOpensTheDepositAccountPicker() throws Exception {
        ListedAccounts.set("[{id:'1', name:'Everyday Checking', capabilities:[{capability:'checkdeposit'}]}]");
        ListView list = open();
        // An account with the checkdeposit capability adds the mdc entry at the top of the list.
        assertEquals("mdc", ((RecentItem) list.getItemAtPosition(0)).getId());
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        NavigationActivity2 picker = Robolectric.buildActivity(NavigationActivity2.class, opened).setup().get();
        ListView accounts = picker.findViewById(R.id.account_list);
        // The account list loads asynchronously. This polls up to 50 times at 50 ms, about 2.5 s,
        // idling the looper each time so the result is delivered.
        for (int i = 0; i < 50 && accounts.getCount() < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The row is built straight from the adapter because the list is never laid out here.
        TextView name = accounts.getAdapter().getView(0, null, accounts).findViewById(android.R.id.text1);
        assertEquals("Everyday Checking", name.getText().toString());
    }
}
