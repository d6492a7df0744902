/*
 * Walks a transfer from end to end through the screens. It picks the source account, fills the
 * transfer form, stages the transfer and accepts it on the approval screen. Finally it checks that
 * the confirmation comes back to the same form. Each screen is a Robolectric-built activity
 * created from the intent the previous one started, and the helpers pump the main looper because
 * accounts and server calls arrive asynchronously. The signed-in user is held in DigitalSession,
 * so it is cleared after each test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.stubs.BankStubServer;

@RunWith(RobolectricTestRunner.class)
public class TransferAccountsTest {

    /**
     * Clears the session user so that no later test starts signed in.
     */
    @After
    public void signOut() {
        DigitalSession.get().setUser(null);
    }

    /**
     * Polls up to 50 times at 50 ms, idling the main looper each time, and returns the next
     * activity started from the given one, or null if none starts.
     */
    private static Intent next(android.app.Activity from) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void aPickedAccountOpensTheTransferDetailsWhichStageTheTransferAndShowItsConfirmation() throws Exception {
        BankStubServer.start();
        ListedAccounts.set("[{id:'1', name:'Checking', eligible:true, capabilities:[{capability:'transfer'}]},"
                + "{id:'2', name:'Savings', eligible:true, capabilities:[{capability:'transfer'}]}]");
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Navigator.navigate("transfer.accounts", menu);
        NavigationActivity2 picker = Robolectric.buildActivity(NavigationActivity2.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView list = picker.findViewById(R.id.account_list);
        // Waits until both listed accounts appear in the picker, for up to about 2.5 seconds.
        for (int i = 0; i < 50 && list.getCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // With no user set, tapping an account must not start any screen.
        DigitalSession.get().setUser(null);
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(picker).getNextStartedActivity());

        // Once a user is set, the same tap opens the transfer form.
        DigitalSession.get().setUser("alice");
        list.performItemClick(null, 0, 0);
        ActivityController<NavigationActivity2> controller = Robolectric.buildActivity(NavigationActivity2.class, next(picker)).setup();
        NavigationActivity2 form = controller.get();
        Spinner to = form.findViewById(R.id.transfer_to);
        // Waits until the destination spinner holds both accounts before one is selected.
        for (int i = 0; i < 50 && to.getCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Position 1 is Savings, which the later assertion expects as the destination account.
        to.setSelection(1);
        ((EditText) form.findViewById(R.id.transfer_amount)).setText("$12.00");
        ((EditText) form.findViewById(R.id.transfer_date)).setText("2026-01-02");
        // Continue stages the transfer and opens the approval screen.
        form.findViewById(R.id.transfer_continue).performClick();

        Intent approve = next(form);
        assertEquals("app.core.ApproveTransferFragment", NavigationActivity2.getNavTarget(approve).getFragmentName());
        // The form hands its TransferData to the approval screen as the navigation argument stored
        // under TARGET.
        TransferData data = (TransferData) Navigator.getArgument(Navigator.TARGET);
        assertEquals("Checking", data.getFromAccount().getName());
        assertEquals("Savings", data.getToAccount().getName());
        // The staged transfer exists on the server with postStatus staged.
        assertTrue(ApproveTransferTest.call("GET", "transfers/" + data.getTransfer().getId(), null).contains("\"postStatus\":\"staged\""));

        // Accepted, the approve screen hands the confirmation back to the form, which shows it and stages another.
        NavigationActivity2 approval = Robolectric.buildActivity(NavigationActivity2.class, approve).setup().get();
        approval.findViewById(R.id.transfer_accept).performClick();
        // The intent started by the approval screen is delivered to the existing form through
        // newIntent, so the same form instance shows the result.
        controller.newIntent(next(approval));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirmation = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("transfer.confirmation");
        assertEquals("Transfer $12.00 from Checking to Savings on 2026-01-02 Ref # " + data.getTransfer().getId(),
                ((TextView) confirmation.getDialog().findViewById(android.R.id.message)).getText().toString());
        confirmation.dismiss();
        // After the dialog is dismissed, the form can stage another transfer and open approval
        // again.
        form.findViewById(R.id.transfer_continue).performClick();
        assertEquals("app.core.ApproveTransferFragment", NavigationActivity2.getNavTarget(next(form)).getFragmentName());
    }
}
