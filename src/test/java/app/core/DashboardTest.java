/*
 * Opens the dashboard fragment and waits on its status text, which reports whether refreshing the
 * accounts from ListedAccounts worked. The Boolean handed through navigation decides whether the
 * host activity closes once the refresh succeeds.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private static DashboardFragment open(Boolean finishFlow) {
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Navigator.navigate("accounts.dashboard", menu, finishFlow);
        // StatementsTest.host builds the host activity from the started Intent and returns the
        // fragment it shows.
        return (DashboardFragment) StatementsTest.host(shadowOf(menu).getNextStartedActivity());
    }

    private static String status(DashboardFragment dashboard) {
        return ((TextView) dashboard.requireView().findViewById(R.id.screen_text)).getText().toString();
    }

    @Test
    public void refreshesTheAccountsFromTheMenu() throws Exception {
        ListedAccounts.set("[{id:'1', name:'Checking'}]");
        DashboardFragment dashboard = (DashboardFragment) StatementsTest.openFromMenu("accounts.dashboard");
        AuthTestSupport.await(() -> status(dashboard).contains("up to date"));
        assertEquals("Your accounts are up to date.", status(dashboard));
        assertFalse(dashboard.requireActivity().isFinishing());
    }

    @Test
    public void closesTheFlowWhenAskedButNeverOnError() throws Exception {
        // An answer the account service cannot read.
        ListedAccounts.set("[{id:'1', name:'Checking', capabilities:5}]");
        // Closing is requested here, yet after the failed refresh the activity must stay open.
        DashboardFragment failed = open(true);
        AuthTestSupport.await(() -> status(failed).contains("could not"));
        assertFalse(failed.requireActivity().isFinishing());

        ListedAccounts.set("[{id:'1', name:'Checking'}]");
        DashboardFragment done = open(true);
        // With a readable answer, the same request makes the activity finish after the refresh.
        AuthTestSupport.await(() -> done.requireActivity().isFinishing());
        assertTrue(done.requireActivity().isFinishing());
    }
}
