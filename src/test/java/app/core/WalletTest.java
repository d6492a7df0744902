/*
 * Covers the wallet feature. The tests check the error logger, the wallet screen and the case
 * where no wallet URL is set. The wallet screen is reached through the task menu, and it loads
 * cards, card art and plugins asynchronously from BankStubServer. The await helper polls the main
 * looper until a condition holds. Config entries changed by a test are removed in finally.
 */
package app.core;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.stubs.BankStubServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void loggerBuildsTheRecordThenFindsNoLoggerClass() {
        // Any error code is logged; the logger class stays hidden, so its lookup is what fails.
        for (Integer code : new Integer[] {6000, 1234, null}) {
            try {
                // fail() throws an AssertionError, which the catch of Exception does not trap, so
                // a call that returns normally still fails the test.
                WalletActivityLogger.logError(RuntimeEnvironment.getApplication(), WalletActivityLogger.FEATURE_START, code);
                fail();
            } catch (Exception e) {
                assertTrue(e instanceof ClassNotFoundException);
            }
        }
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 seconds, idling the main looper, then asserts the
     * condition so that a timeout fails here.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Collects the text of direct TextView children only, in order, and skips any other views.
     */
    static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                out.add(((TextView) group.getChildAt(i)).getText().toString());
            }
        }
        return out;
    }

    /** Opens a task-menu entry from the app's navigation screen. */
    static NavigationActivity2 openFromTaskMenu(String label) {
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Selects the menu item whose id is the hash of "taskmenu", which opens TaskMenuActivity.
        navigation.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem("taskmenu".hashCode()));
        TaskMenuActivity tasks = Robolectric.buildActivity(TaskMenuActivity.class,
                shadowOf(navigation).getNextStartedActivity()).setup().get();
        ViewGroup rows = tasks.findViewById(R.id.QR_CODE_BUTTON_LABEL);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                View item = row.getChildAt(i);
                // Each item's label is read from its ACTIVITY_LOGIN view; every item with a
                // matching label is clicked, but only the next started intent is used.
                if (label.equals(((TextView) item.findViewById(R.id.ACTIVITY_LOGIN)).getText().toString())) {
                    item.performClick();
                }
            }
        }
        Intent next = shadowOf(tasks).getNextStartedActivity();
        return Robolectric.buildActivity(NavigationActivity2.class, next).setup().get();
    }

    @Test
    public void walletShowsTheCustomersCardsArtAndTheEligiblePlugins() throws Exception {
        // The server keeps the requests it received, so the headers sent can be inspected.
        BankStubServer stub = BankStubServer.start();
        NavigationActivity2 host = openFromTaskMenu("Wallet");
        final LinearLayout cards = host.findViewById(R.id.wallet_cards);
        LinearLayout plugins = host.findViewById(R.id.wallet_plugins);
        await(() -> cards.getChildCount() == 2);
        // The locale WalletService asks with reaches the server.
        assertEquals(java.util.Locale.getDefault().toLanguageTag(), stub.received.stream()
                .filter(sent -> sent.getRequestURI().getPath().endsWith("/cards")).reduce((a, b) -> b).get().getRequestHeaders().getFirst("locale"));

        // Each card shows its brand, four bullet characters and the last four digits.
        assertEquals(List.of("VISA \u2022\u2022\u2022\u2022 4821", "MASTERCARD \u2022\u2022\u2022\u2022 9034"), texts(cards));
        // The debit card gets every active plugin; the offers entry is inactive.
        assertEquals(List.of("Your cards at a glance", "Manage your card", "Card alerts\nAvailable 1520.75 USD",
                "Cash withdrawal\nAvailable 1520.75 USD"), texts(plugins));
        // Withdrawal is for debit cards only.
        cards.getChildAt(1).performClick();
        // Picking the second card removes the withdrawal entry and shows that card's available
        // balance of 3200.00.
        assertEquals(List.of("Your cards at a glance", "Manage your card", "Card alerts\nAvailable 3200.00 USD"), texts(plugins));

        // Card art arrives later as each card's top compound drawable, index 1.
        await(() -> ((TextView) cards.getChildAt(1)).getCompoundDrawables()[1] != null);
        assertNotNull(((TextView) cards.getChildAt(0)).getCompoundDrawables()[1]);
    }

    @Test
    public void withoutAWalletUrlNoCardsComeAndTheScreenCloses() throws Exception {
        // An empty wallet URL makes getBaseUrl return null.
        ConfigManager.getInstance().put("mbank.wallet.api.url", "");
        try {
            assertEquals(null, new CardsService().getBaseUrl());
            NavigationActivity2 host = openFromTaskMenu("Wallet");
            // The screen shows an alert; dismissing it closes the screen.
            await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(host.isFinishing());
        } finally {
            ConfigManager.getInstance().remove("mbank.wallet.api.url");
        }
    }
}
