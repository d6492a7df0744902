/*
 * Opens the check-deposit account chooser for a 250.0 deposit with two accounts whose daily limits
 * differ, and checks the dialogs each tap brings up. The signed-in user is set within the test and
 * cleared after each one, so the session does not carry over.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckDepositAccountTest {

    @After
    public void signOut() {
        DigitalSession.get().setUser(null);
    }

    /**
     * Polls up to 50 rounds of 50 ms, idling the looper, until the list holds count rows.
     */
    private static void waitFor(ListView list, int count) throws InterruptedException {
        for (int i = 0; i < 50 && list.getCount() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Idles first so pending fragment transactions commit before the lookup by tag.
     */
    private static DialogFragment dialog(FragmentActivity host, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void tapChecksTheAccountLimit() throws Exception {
        // Checking has used its whole 500 limit. Savings has 400 left (500 - 100) and 2 checks
        // left (3 - 1), which is the text its dialog must show; 250 fits within 400.
        ListedAccounts.set("[{id:'1', name:'Checking', capabilities:[{capability:'checkdeposit'}], limit:{dailyAmountLimit:500, dailyAmountLimitUsed:500}},"
                + "{id:'2', name:'Savings', capabilities:[{capability:'checkdeposit'}], limit:{dailyAmountLimit:500, dailyAmountLimitUsed:100, dailyTotalNumber:3, dailyTotalNumberUsed:1}}]");
        DigitalSession.get().setUser("alice");
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Navigator.navigate("checkdeposit.account", menu, new AccountInputData(250.0));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        NavigationActivity2 host = Robolectric.buildActivity(NavigationActivity2.class, intent).setup().get();
        ListView list = host.findViewById(R.id.account_list);
        waitFor(list, 2);
        assertEquals(2, list.getCount());

        list.performItemClick(null, 0, 0);
        // Tapping the exhausted account brings up the "error.notifier" dialog.
        assertTrue(dialog(host, "error.notifier") != null);

        // Both the wall clock and the main looper move 5 seconds ahead before the next tap, so any
        // delayed work or time gate from the first tap has run out.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        list.performItemClick(null, 1, 1);
        DialogFragment alert = dialog(host, "checkdeposit.error.dialog");
        assertEquals("You can deposit up to $400.00 in 2 more checks this period.",
                ((android.widget.TextView) alert.getDialog().findViewById(android.R.id.message)).getText().toString());
        alert.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // A second tap on the same account after dismissal shows no dialog, so the limit notice
        // appears only once.
        list.performItemClick(null, 1, 1);
        assertNull(dialog(host, "checkdeposit.error.dialog"));
    }
}
