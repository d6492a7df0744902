/*
 * Drives the credit-card payment flow through real activities under Robolectric. cardScreen stubs
 * the account list with a checking account plus a card and opens the card screen, and payForm taps
 * its Pay button and builds the form activity that was started. Pickers opened from the form are
 * built the same way, and their choice goes back through the caller's onNewIntent with the
 * picker's next started intent. The static helpers texts and withText walk the view tree, so tests
 * can assert on visible text and click by label.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.stubs.PayCardRoutes;

@RunWith(RobolectricTestRunner.class)
public class PayCardTest {

    /** Every text the view shows, depth first. */
    static List<String> texts(View view, List<String> out) {
        // Visibility is checked only on the text view itself, so text inside a hidden group is
        // still collected. Empty text views add nothing, which keeps the position-based sublists
        // below stable.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns the first view in depth-first order whose text matches the label exactly, visible or
     * not, or null when none matches. Callers click the result directly.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static NavigationActivity2 cardScreen() throws Exception {
        return cardScreen(PayCardRoutes.CARD);
    }

    static NavigationActivity2 cardScreen(String card) throws Exception {
        // The account list is set before the screen opens, so the card screen loads these
        // accounts. The card JSON is spliced in verbatim, which lets a test pass an altered copy
        // of the stub.
        ListedAccounts.set("[{id:'1', token:'tk-chk', name:'Checking', eligible:true, capabilities:[{capability:'balance',"
                + " capabilityData:{status:'AVAILABLE', available:{value:'1200.50'}}}, {capability:'transfer'}]}," + card + "]");
        NavigationActivity2 host = WalletTest.openFromTaskMenu("Credit card");
        LinearLayout rows = host.findViewById(R.id.creditcard_rows);
        // Rows are filled asynchronously. Waiting for the first child ensures the texts exist
        // before callers read them.
        WalletTest.await(() -> rows.getChildCount() > 0);
        return host;
    }

    @Test
    public void theAddonShowsTheCardsRowsAndOpensItsCreditDetails() throws Exception {
        NavigationActivity2 host = cardScreen();
        List<String> shown = texts(host.findViewById(R.id.creditcard_rows), new ArrayList<>());
        // The two sublists skip index 12, so that one value is not asserted. The positions hold
        // only while the row order and the set of visible, non-empty texts stay as they are.
        assertEquals(List.of("PAYMENTS", "Minimum Payment", "35.00", "Due Date", "01/15/2027", "Last Payment", "200.00",
                "Received", "12/01/2026", "Pay Credit Card", "ACCOUNT DETAILS", "Current Balance"), shown.subList(0, 12));
        assertEquals(List.of("Statement Balance", "620.00", "Credit Details"), shown.subList(13, 16));
        withText(host.findViewById(R.id.creditcard_rows), "Credit Details").performClick();
        // The click starts an activity instead of changing views, so the next started intent
        // carries the detail target, and its rows are read from the Navigator's TARGET argument.
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals("creditcard.detail", NavigationActivity2.getNavTarget(detail).getId());
        // The available credit comes first, from the card's balance, then the credit limits in their order.
        assertEquals("[Available Credit  4149.75, Credit Limit  5000.00, Cash Credit Limit  1000.00]",
                Navigator.getArgument(Navigator.TARGET).toString());
    }

    /** Opens the form from the card screen's Pay button and waits for its accounts, frequencies and summary. */
    static PayCardFormFragment payForm(NavigationActivity2 host) throws Exception {
        withText(host.findViewById(R.id.creditcard_rows), "Pay Credit Card").performClick();
        // Robolectric does not launch started activities itself, so the form is built from the
        // intent the card screen recorded.
        NavigationActivity2 form = Robolectric.buildActivity(NavigationActivity2.class, shadowOf(host).getNextStartedActivity()).setup().get();
        PayCardFormFragment fragment = (PayCardFormFragment) form.getSupportFragmentManager().findFragmentById(R.id.CONTENT_CONTROL);
        RowView from = form.findViewById(R.id.account_row);
        RowView frequency = form.findViewById(R.id.frequency_row);
        // The account and frequency rows fill in asynchronously. Waiting for both defaults means
        // the form is ready for input.
        WalletTest.await(() -> from.getValueText().equals("Checking") && frequency.getValueText().equals("Immediately"));
        return fragment;
    }

    @Test
    public void aCardMarkedAvailableWithoutThatBalanceShowsTheLabelAlone() throws Exception {
        // Only the stub's status text is swapped, so any difference in the label comes from that
        // status alone.
        PayCardFormFragment form = payForm(cardScreen(PayCardRoutes.CARD.replace("status:'CURRENT'", "status:'AVAILABLE'")));
        assertEquals("Available", ((TextView) form.getView().findViewById(R.id.label)).getText().toString());
    }

    /**
     * Feeds an amount straight into the form as if the amount picker had returned it. It then
     * presses Next and drains the main looper, so any dialog raised is showing when the caller
     * inspects it.
     */
    static void next(PayCardFormFragment form, String amountText, double amount) {
        AmountModel picked = new AmountModel();
        picked.setAmountText(amountText);
        picked.setAmount(amount);
        form.onBackResult("paycard.form.amount.selection", picked);
        form.onOptionsItemSelected(new RoboMenuItem(R.id.next));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPaymentOfTheMinimumFromCheckingIsStagedCommittedAndReportedOnTheCardScreen() throws Exception {
        NavigationActivity2 card = cardScreen();
        PayCardFormFragment form = payForm(card);
        assertEquals("Platinum Card", ((TextView) form.getView().findViewById(R.id.account)).getText().toString());
        // The user is set only for the click and cleared in finally, so a failure cannot leave it
        // set for later tests.
        DigitalSession.getInstance().setUser("jdoe");
        try {
            form.getView().findViewById(R.id.payment_amount).performClick();
        } finally {
            DigitalSession.getInstance().setUser(null);
        }
        // The picker activity is built from the form's started intent, and its content fragment's
        // view is the list of amounts.
        NavigationActivity2 picker = Robolectric.buildActivity(NavigationActivity2.class,
                shadowOf(form.requireActivity()).getNextStartedActivity()).setup().get();
        ListView amounts = (ListView) picker.getSupportFragmentManager().findFragmentById(R.id.CONTENT_CONTROL).getView();
        // populateItems lays out the adapter rows so their texts can be read and clicked.
        shadowOf(amounts).populateItems();
        assertEquals(List.of("Account Balance", "850.25", "Statement Balance", "620.00", "Minimum Payment Due", "35.00"),
                texts(amounts, new ArrayList<>()));
        // Position 2 is the third item, Minimum Payment Due of 35.00. The picker's result reaches
        // the form activity through onNewIntent, giving $35.00.
        shadowOf(amounts).performItemClick(2);
        ((NavigationActivity2) form.requireActivity()).onNewIntent(shadowOf(picker).getNextStartedActivity());
        assertEquals("$35.00", ((RowView) form.getView().findViewById(R.id.payment_amount)).getValueText());

        // Next with a valid amount raises a confirmation dialog instead of sending at once. Idling
        // the looper makes it the latest dialog.
        form.onOptionsItemSelected(new RoboMenuItem(R.id.next));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog approve = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(approve.getWindow().getDecorView(), new ArrayList<>()).contains("Pay Platinum Card from Checking: $35.00?"));
        // Approving commits the payment, and the form activity finishes afterwards, so the test
        // waits on isFinishing.
        approve.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WalletTest.await(() -> form.requireActivity().isFinishing());

        // The form's last started intent goes back to the card screen, which then shows the
        // posted-payment status.
        card.onNewIntent(shadowOf(form.requireActivity()).getNextStartedActivity());
        assertEquals("Payment of $35.00 posted.", ((TextView) card.findViewById(R.id.creditcard_status)).getText().toString());
    }

    @Test
    public void anAmountOutsideTheLimitsIsRefusedWithTheLimitItMisses() throws Exception {
        PayCardFormFragment form = payForm(cardScreen());
        // 0.50 is below the 1.00 minimum and 20,000 is above the 10,000 maximum. Each message is
        // read from the latest dialog, so the second check sees only the second refusal.
        next(form, "$0.50", 0.5);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains("The amount must be at least $1.00."));
        next(form, "$20,000.00", 20000);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains("The amount must be at most $10,000.00."));
    }

    @Test
    public void anExistingPaymentComesBackWithItsAccountAmountFrequencyAndDate() throws Exception {
        NavigationActivity2 host = cardScreen();
        withText(host.findViewById(R.id.creditcard_rows), "Pay Credit Card").performClick();
        // The flow data the Pay button placed under TARGET is reused, so the existing payment
        // opens with the same card data. The started activity is consumed and dropped, so the next
        // one read is the form's.
        PayCardFlow flow = (PayCardFlow) Navigator.getArgument(Navigator.TARGET);
        shadowOf(host).getNextStartedActivity();
        // A scheduled payment from account 1, Checking, dated 2027-01-12, which the form must show
        // as 01/12/2027.
        PaymentRequest existing = new com.google.gson.Gson().fromJson("{requestId:'pay-0', fromAccountId:'1', toAccountId:'3',"
                + " amount:'50.0', amountText:'$50.00', status:'scheduled', schedule:{type:'scheduled', name:'scheduled', date:'2027-01-12'}}", PaymentRequest.class);
        Navigator.navigate("paycard.form", host, new PaymentInput(existing, flow.getData()), "flow.recent.credit.card");
        NavigationActivity2 form = Robolectric.buildActivity(NavigationActivity2.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RowView date = form.findViewById(R.id.date_row);
        WalletTest.await(() -> date.getValueText().equals("01/12/2027"));
        assertEquals("Checking", ((RowView) form.findViewById(R.id.account_row)).getValueText());
        assertEquals("$50.00", ((RowView) form.findViewById(R.id.payment_amount)).getValueText());
        assertEquals(View.VISIBLE, date.getVisibility());
        // Nothing changed yet, so it can't be sent again.
        shadowOf(Looper.getMainLooper()).idle();
        // The Next menu item sits on the toolbar whose id is ProgressBar. Idling first lets the
        // menu state settle before it is read.
        assertFalse(((androidx.appcompat.widget.Toolbar) form.findViewById(R.id.ProgressBar)).getMenu().findItem(R.id.next).isEnabled());
    }

    @Test
    public void aPaymentOnceLaterTakesADateThatSkipsTheWeekend() throws Exception {
        PayCardFormFragment form = payForm(cardScreen());
        NavigationActivity2 activity = (NavigationActivity2) form.requireActivity();
        DigitalSession.getInstance().setUser("jdoe");
        try {
            // Frequency item 1 is One time. Choosing it shows the date row and hides the immediate
            // notice.
            form.getView().findViewById(R.id.frequency_row).performClick();
            NavigationActivity2 picker = Robolectric.buildActivity(NavigationActivity2.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            ListView frequencies = (ListView) picker.getSupportFragmentManager().findFragmentById(R.id.CONTENT_CONTROL).getView();
            shadowOf(frequencies).populateItems();
            shadowOf(frequencies).performItemClick(1);
            activity.onNewIntent(shadowOf(picker).getNextStartedActivity());
            assertEquals("One time", ((RowView) form.getView().findViewById(R.id.frequency_row)).getValueText());
            assertEquals(View.VISIBLE, form.getView().findViewById(R.id.date_row).getVisibility());
            assertEquals(View.GONE, form.getView().findViewById(R.id.immediate).getVisibility());

            form.getView().findViewById(R.id.date_row).performClick();
            NavigationActivity2 dates = Robolectric.buildActivity(NavigationActivity2.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            // Pressing OK without changing anything accepts the date picker's initial date.
            withText(dates.getWindow().getDecorView(), "OK").performClick();
            activity.onNewIntent(shadowOf(dates).getNextStartedActivity());
        } finally {
            DigitalSession.getInstance().setUser(null);
        }
        // The expected date is today moved forward past Saturday (6) and Sunday (7). On a Saturday
        // this becomes the following Monday, two days later.
        java.time.LocalDate day = java.time.LocalDate.now();
        while (day.getDayOfWeek().getValue() > 5) {
            day = day.plusDays(1);
        }
        assertEquals(day.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")),
                ((RowView) form.getView().findViewById(R.id.date_row)).getValueText());
    }
}
