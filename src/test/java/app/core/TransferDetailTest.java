/*
 * Tests the transfer detail screen that opens from a Transfer navigation argument. It checks the
 * values shown in the detail rows and cancelling a scheduled transfer against BankStubServer. It
 * also checks that non-scheduled transfers offer no cancel button and that a config flag can hide
 * the reference number. Rows are read by id, with the value in each row's second child, and the
 * cancel button is read from the list adapter's footer view.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.stubs.BankStubServer;

@RunWith(RobolectricTestRunner.class)
public class TransferDetailTest {

    /**
     * Parses the JSON into a Transfer, passes it to the transfer.detail target, builds the started
     * host and idles the looper once so the screen fills in.
     */
    private static NavigationActivity2 open(String transferJson) {
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Navigator.navigate("transfer.detail", menu, new Gson().fromJson(transferJson, Transfer.class));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        NavigationActivity2 host = Robolectric.buildActivity(NavigationActivity2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * Each detail row is a ViewGroup whose second child holds the shown value.
     */
    private static String value(NavigationActivity2 host, int row) {
        return ((TextView) ((ViewGroup) host.findViewById(row)).getChildAt(1)).getText().toString();
    }

    /** The footer's button: the list's row after the header, as there are no other rows. */
    private static View button(NavigationActivity2 host) {
        ListView list = host.findViewById(R.id.details_list);
        // Position 0 is the header, so position 1 is the footer; getView builds it fresh from the
        // adapter.
        return list.getAdapter().getView(1, null, list).findViewById(R.id.context_button);
    }

    @Test
    public void aScheduledTransferCanBeCancelled() throws Exception {
        BankStubServer.start();
        // Creates D1 on the server and confirms it, so that the cancel has a transfer to delete.
        ApproveTransferTest.call("POST", "transfers", "{\"id\":\"D1\",\"amount\":\"$40.00\",\"date\":\"2030-02-01\"}");
        ApproveTransferTest.call("PUT", "transfers/D1", "{\"id\":\"D1\",\"version\":\"1\",\"postStatus\":\"confirmed\"}");
        NavigationActivity2 host = open("{id:'D1', toAccountName:'Savings', toAccountNumber:'****9876', fromAccountName:'Checking',"
                + " date:'2030-02-01', status:'scheduled', memo:'Rent'}");
        assertEquals("Checking", value(host, R.id.transferFromAccountName));
        assertEquals("Scheduled", value(host, R.id.statusDetail));
        assertEquals("D1", value(host, R.id.referenceNumberDetail));

        button(host).performClick();
        // Waits up to about 5 seconds for the screen to close after the cancel completes.
        for (int i = 0; i < 50 && !host.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(host.isFinishing());
        // After the cancel, fetching D1 returns a response that starts with 404.
        assertTrue(ApproveTransferTest.call("GET", "transfers/D1", null).startsWith("404"));
    }

    @Test
    public void otherTransfersHaveNoCancelAndMayHideTheReference() {
        // The flag is removed in finally so that it cannot leak into other tests.
        ConfigManager.getInstance().setBoolean("mbank.common.transaction.detail.hide.refnum", true);
        try {
            // A posted transfer with no memo: the memo row and the cancel footer are both expected
            // hidden.
            NavigationActivity2 host = open("{id:'D2', toAccountName:'Savings', status:'posted'}");
            assertEquals(View.GONE, host.findViewById(R.id.referenceNumberDetail).getVisibility());
            assertEquals(View.GONE, host.findViewById(R.id.memoDetail).getVisibility());
            // The whole footer container around the button is hidden, not just the button.
            assertEquals(View.GONE, ((View) button(host).getParent()).getVisibility());
        } finally {
            ConfigManager.getInstance().remove("mbank.common.transaction.detail.hide.refnum");
        }
    }
}
