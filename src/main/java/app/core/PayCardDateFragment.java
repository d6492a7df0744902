/*
 * Stacks the dialog message, a DatePicker and an OK button. The picker is bounded by the
 * criteria's start and end dates and opens on its from date. On OK the chosen day is checked
 * against the excluded dates: a match shows an error and keeps the screen open, and any other day
 * becomes the result as a Date.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * The date picker of the pay-card form: the days its InfoDialog's criteria allow, from the start
 * to the end date; a day the criteria exclude is refused. The day picked goes back as a Date.
 */
public class PayCardDateFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final StatementCriteria criteria = ((InfoDialog) getInputData()).getCriteria();
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(getActivity());
        message.setText(((InfoDialog) getInputData()).getMessage());
        final DatePicker picker = new DatePicker(getActivity());
        // Each bound is set only when present; otherwise the picker keeps its default range.
        if (criteria.getStartDate() != null) {
            picker.setMinDate(criteria.getStartDate().getTime());
        }
        if (criteria.getEndDate() != null) {
            picker.setMaxDate(criteria.getEndDate().getTime());
        }
        // With no from date, the picker stays on today, its default.
        Calendar shown = Calendar.getInstance();
        if (criteria.getFromDate() != null) {
            shown.setTime(criteria.getFromDate());
            picker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        }
        Button done = new Button(getActivity());
        done.setText(LocalizedStrings.get("lang.common.action.ok", "OK"));
        done.setOnClickListener(v -> {
            Calendar day = Calendar.getInstance();
            // clear drops the time fields, so the Date is local midnight of the picked day.
            // contains compares Dates, which are equal only at the same millisecond, so only an
            // excluded date stored at that same midnight matches.
            day.clear();
            day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            Date picked = day.getTime();
            if (criteria.getExcludedDates() != null && criteria.getExcludedDates().contains(picked)) {
                showError(LocalizedStrings.get("lang.creditcard.date.title", "Payment date"),
                        LocalizedStrings.get("lang.creditcard.date.excluded", "No payment can be made on that day."));
            } else {
                setResult(picked);
            }
        });
        layout.addView(message);
        layout.addView(picker);
        layout.addView(done);
        return layout;
    }
}
