/*
 * Robolectric tests of the amount filter screen and the date picker dialog. The amount tests open
 * the filter the way the app does: they navigate from a NavigationActivity, then start the intent
 * it launched in a NavigationActivity2. They then type digits, press continue, and check the
 * FilterData passed in, which is where the screen writes its result. The date picker tests show
 * the dialog over a plain activity, idle the main looper so that it appears, and read it back
 * through ShadowDialog.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class AccountFiltersTest {

    private static AmountFilterFragment openAmountFilter(FilterData input) {
        NavigationActivity menu = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Navigator.navigate("account.transaction.filter.amount", menu, input);
        // Robolectric does not really start activities. This returns the intent the navigation
        // tried to launch.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        NavigationActivity2 host = Robolectric.buildActivity(NavigationActivity2.class, intent).setup().get();
        // The filter fragment is expected in the host's content container under this id.
        return (AmountFilterFragment) host.getSupportFragmentManager().findFragmentById(R.id.CONTENT_CONTROL);
    }

    private static void type(AmountFilterFragment fragment, int viewId, String digits) {
        AmountInputView view = fragment.getView().findViewById(viewId);
        view.getEditText().requestFocus();
        view.getEditText().setText(digits);
    }

    @Test
    public void amountRangeGoesBackAsAmountFilterWithTheOpenEndFilledIn() {
        FilterData input = new FilterData();
        AmountFilterFragment fragment = openAmountFilter(input);
        // With 1250 typed, the first test expects 12.5, so the input reads the last two digits as
        // cents.
        type(fragment, R.id.lowAmountInput, "1250");

        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.continue_button));

        assertEquals(FilterData.FilterType.AMOUNT, input.getFilterType());
        assertEquals(12.5, (Double) input.getFilters().get("lowAmount"), 0.001);
        // The empty high end comes back as 99999999.99, the upper bound the filter fills in.
        assertEquals(99999999.99, (Double) input.getFilters().get("highAmount"), 0.001);
        assertTrue(fragment.getActivity().isFinishing());
        // resolveResult with null is expected to hand back the very FilterData the screen was
        // opened with, not a copy.
        assertSame(input, Navigator.resolveResult(null));
    }

    @Test
    public void lowAboveHighShowsTheAmountErrorAndStays() {
        FilterData input = new FilterData();
        AmountFilterFragment fragment = openAmountFilter(input);
        type(fragment, R.id.lowAmountInput, "5000");
        type(fragment, R.id.highAmountInput, "1000");

        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.continue_button));
        // Lets the error dialog be added before it is looked up by its tag.
        ShadowLooper.idleMainLooper();

        assertNotNull(fragment.getActivity().getSupportFragmentManager().findFragmentByTag("account.amountfilter.error"));
        // Bad input leaves the filter type unset and keeps the screen open.
        assertEquals(null, input.getFilterType());
        assertFalse(fragment.getActivity().isFinishing());
    }

    @Test
    public void datePickerHandsTheChosenDateToItsListenerAndReportsTheDismissal() {
        FragmentActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        final int[] picked = new int[3];
        final boolean[] dismissed = new boolean[1];
        DatePickerFragment picker = DatePickerFragment.newInstance(() -> dismissed[0] = true);
        // Calendar months count from 0, so MARCH is 2, and the listener is expected to report the
        // same 0-based month.
        picker.setDate(new GregorianCalendar(2024, Calendar.MARCH, 7).getTime());
        // STARTDATE gives the dialog the title "Start Date", which is checked below.
        picker.setPickerType(DatePickerTypes.PickerType.STARTDATE);
        picker.setDateSetListener((view, year, month, day) -> {
            picked[0] = year;
            picked[1] = month;
            picked[2] = day;
        });
        picker.show(activity.getSupportFragmentManager(), DatePickerFragment.DIALOG_TAG);
        ShadowLooper.idleMainLooper();

        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals("Start Date", shadowOf(dialog).getTitle().toString());
        // Pressing OK with the preset date reports that date and, as the dialog closes, also runs
        // the dismiss callback.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(2024, picked[0]);
        assertEquals(Calendar.MARCH, picked[1]);
        assertEquals(7, picked[2]);
        assertTrue(dismissed[0]);
    }

    @Test
    public void datePickerShownWithoutADateOpensOnToday() {
        FragmentActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // newInstance accepts a null dismiss callback, and no date is set before showing.
        DatePickerFragment.newInstance(null).show(activity.getSupportFragmentManager(), DatePickerFragment.DIALOG_TAG);
        ShadowLooper.idleMainLooper();

        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Only the year is compared with today's, which keeps the check independent of the exact
        // day.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), dialog.getDatePicker().getYear());
    }
}
