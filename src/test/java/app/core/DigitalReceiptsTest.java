/*
 * Exercises the digital-receipts flow against the bank stub server.
 * DigitalReceiptsAuthenticationHelper authenticates and starts the SDK once.
 * MatchTransactionsOperation then asks the service to match account transactions against posted
 * receipts, and the results land in MatchedTransactionStore. Callbacks are Kotlin functions
 * returning Unit, observed by polling while the main looper is idled.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lanmetec.mbank.digitalreceipts.plugins.DigitalReceiptsPlugin;

import app.stubs.BankStubServer;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DigitalReceiptsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 200 times, 25 ms apart (about 5 seconds), idling the main looper each time; it
     * never fails by itself, so a timeout shows up only in the assertions that follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Posts a receipt with the given amount and date to the stub and requires 201 Created.
     */
    private static void addReceipt(String amount, String date) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/receipts/receipts").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"amount\":\"" + amount + "\",\"date\":\"" + date + "\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(201, c.getResponseCode());
    }

    @Test
    public void signInStartsTheSdkOnceThenTransactionsAreMatched() throws Exception {
        BankStubServer.start();
        DigitalReceiptsPlugin plugin = PluginRegistry.getInstance().get(DigitalReceiptsPlugin.class);
        List<String> seen = new ArrayList<>();
        DigitalReceiptsAuthenticationHelper.INSTANCE.authenticateAndInitSdk(app, plugin,
                () -> { seen.add("ok"); return Unit.INSTANCE; }, e -> { seen.add("fail " + e); return Unit.INSTANCE; });
        await(() -> !seen.isEmpty());
        assertEquals(List.of("ok"), seen);
        assertTrue(DigitalReceiptsAuthenticationHelper.INSTANCE.isAuthenticationComplete());
        AuthenticationTokenEntity token = DigitalReceiptsAuthenticationHelper.INSTANCE.getAuthenticationToken();
        assertNotNull(token.getAccessToken());
        // Once complete, a second call does nothing.
        DigitalReceiptsAuthenticationHelper.INSTANCE.authenticateAndInitSdk(app, plugin,
                () -> { seen.add("again"); return Unit.INSTANCE; }, e -> Unit.INSTANCE);
        // Waiting on false always runs the full 5 seconds, giving any stray callback from the
        // second call time to arrive before the count is checked.
        await(() -> false);
        assertEquals(1, seen.size());

        addReceipt("12.50", "2026-12-01");
        // The first transaction has the amount and date of the posted receipt; the second shares
        // the date but not the amount.
        MatchedAccountTransaction hit = new MatchedAccountTransaction("t1", "12.50", "2026-12-01");
        MatchedAccountTransaction miss = new MatchedAccountTransaction("t2", "9.00", "2026-12-01");
        boolean[] done = {false};
        MatchTransactionsOperation op = new MatchTransactionsOperation(plugin, app, token, List.of(hit, miss));
        op.execute(() -> { done[0] = true; return Unit.INSTANCE; });
        await(() -> done[0]);
        assertTrue(op.isSuccessful());
        assertTrue(MatchedTransactionStore.INSTANCE.get("t1").isMatched());
        // Unmatched transactions are expected to be absent from the store rather than stored as
        // unmatched.
        assertNull(MatchedTransactionStore.INSTANCE.get("t2"));

        // With a token the service never issued, every requested transaction carries the error.
        done[0] = false;
        op = new MatchTransactionsOperation(plugin, app, new AuthenticationTokenEntity(), List.of(miss));
        op.execute(() -> { done[0] = true; return Unit.INSTANCE; });
        await(() -> done[0]);
        assertFalse(op.isSuccessful());
        // After the failed call, the transaction is stored as unmatched together with its error,
        // unlike the earlier miss, which was not stored at all.
        assertFalse(MatchedTransactionStore.INSTANCE.get("t2").isMatched());
        assertNotNull(MatchedTransactionStore.INSTANCE.get("t2").getError());
    }

    @Test
    public void aTokenReplyWithoutATokenReportsFailure() {
        List<String> seen = new ArrayList<>();
        new AuthenticationCallback(e -> { seen.add("fail"); return Unit.INSTANCE; },
                PluginRegistry.getInstance().get(DigitalReceiptsPlugin.class), app, () -> { seen.add("ok"); return Unit.INSTANCE; })
                .onSuccess(new GetAuthenticationTokenResponse());
        // A successful reply that carries no token goes to the failure callback, not to the
        // success one.
        assertEquals(List.of("fail"), seen);
    }
}
