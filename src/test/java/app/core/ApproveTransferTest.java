/*
 * Tests the transfer approval screen against BankStubServer. A transfer is first staged on the
 * server over plain HTTP, then handed with a chosen version to "transfer.approve" as TransferData.
 * Accept posts it and finishes with a SuccessScreen result. Cancel deletes it and returns a CANCEL
 * action. A stale version leaves it staged and shows a message dialog. call lets each test read
 * the server's record directly to confirm the effect.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.stubs.BankStubServer;

@RunWith(RobolectricTestRunner.class)
public class ApproveTransferTest {

    /**
     * Sends a request to the stub server's transfer API on local port 18080 and returns "status
     * body". For codes of 400 and up, HttpURLConnection's getInputStream throws, so the error
     * stream is read instead; this lets callers match "404" with startsWith.
     */
    static String call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/rest/api/transfer/v1/mbank/" + path).openConnection();
        c.setRequestMethod(method);
        // A body is written only when JSON is given, and setDoOutput must be set before
        // getOutputStream is called.
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return c.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Stages a transfer on the server and opens the approve screen for it, holding the given version. */
    private static NavigationActivity2 approve(String id, String date, String version) throws Exception {
        BankStubServer.start();
        // The transfer is staged on the server first, because accept and cancel both act on a
        // record the server already holds.
        call("POST", "transfers", "{\"id\":\"" + id + "\",\"amount\":\"$25.00\",\"date\":\"" + date + "\"}");
        Gson gson = new Gson();
        TransferData data = new TransferData();
        // The caller chooses the version: the tests pass "1" when accept should post and "0" for
        // the stale case.
        data.setTransfer(gson.fromJson("{id:'" + id + "', version:'" + version + "', amount:'$25.00', date:'" + date + "'}", UpdateTransferRequest.class));
        data.setFromAccount(gson.fromJson("{name:'Checking'}", Account.class));
        data.setToAccount(gson.fromJson("{name:'Savings'}", Account.class));
        data.setContent("Pay $25.00 to Savings");
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Navigator.navigate("transfer.approve", menu, data);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(NavigationActivity2.class, intent).setup().get();
    }

    /**
     * Polls up to 50 times, sleeping 100 ms and idling the looper each round. On timeout it
     * returns quietly and leaves the assertion after it to report the failure.
     */
    private static void await(Activity host, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void acceptConfirmsTheTransferAndShowsTheConfirmation() throws Exception {
        NavigationActivity2 host = approve("A1", "2026-01-05", "1");
        WebView content = host.findViewById(R.id.transfer_content);
        // The content is wrapped in a paragraph and loaded into the WebView as data.
        assertEquals("<p>Pay $25.00 to Savings</p>", shadowOf(content).getLastLoadData().data);

        host.findViewById(R.id.transfer_accept).performClick();
        await(host, host::isFinishing);

        assertTrue(host.isFinishing());
        // The message is built from the amount, both account names, the date and the transfer id
        // as the reference.
        SuccessScreen confirmation = (SuccessScreen) Navigator.resolveResult(null);
        assertEquals("Transfer $25.00 from Checking to Savings on 2026-01-05 Ref # A1", confirmation.getMessage());
        // The server's own record confirms that the accept posted the transfer.
        assertTrue(call("GET", "transfers/A1", null).contains("\"postStatus\":\"posted\""));
    }

    @Test
    public void cancelDeletesTheTransfer() throws Exception {
        NavigationActivity2 host = approve("A2", "2030-01-05", "1");
        host.findViewById(R.id.transfer_cancel).performClick();
        await(host, host::isFinishing);

        // The cancel outcome is read back under the STEP_UP_FLOW key.
        assertEquals(AuthNavigator.Action.CANCEL, Navigator.resolveResult(AuthNavigator.STEP_UP_FLOW));
        assertTrue(call("GET", "transfers/A2", null).startsWith("404"));
        // Cancelling must also clear the shared loading indicator.
        assertFalse(LoadingIndicator.getInstance().isLoading());
    }

    @Test
    public void aStaleVersionIsNotConfirmedAndShowsThe1503Message() throws Exception {
        NavigationActivity2 host = approve("A3", "2026-01-05", "0");
        host.findViewById(R.id.transfer_accept).performClick();
        // The screen stays open on failure, so the test waits for the dialog's tag instead of for
        // finishing.
        await(host, () -> host.getSupportFragmentManager().findFragmentByTag("dialog.message") != null);

        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog.message");
        assertEquals("Your transfer could not be processed at this time. Try again or come back later.",
                ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
        // The stale version was refused, so the server record is still staged.
        assertTrue(call("GET", "transfers/A3", null).contains("\"postStatus\":\"staged\""));
        // The error dialog is up: the app is busy with no request.
        assertFalse(LoadingIndicator.getInstance().isLoading());
    }
}
