/*
 * Shows a date picker dialog that cannot be cancelled; its starting date, title type and callbacks
 * are set through setters before the framework calls onCreateDialog. onCreateDialog copies the
 * stored date into a Calendar, picks a theme by API level, and builds a DatePickerDialog wired to
 * the stored OnDateSetListener. It then titles the dialog by picker type. When the dialog closes,
 * onDismiss notifies the optional DatePickerDismissListener given to newInstance.
 */
package app.core;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Dialog wrapping a DatePickerDialog. It opens on the date given to setDate, or on the current
 * moment when none was given.
 */
public class DatePickerFragment extends DialogFragment {

    /**
     * Same number as Build.VERSION_CODES.N, the level onCreateDialog checks before using the app's
     * picker theme.
     */
    public static final int PICKER_MIN_SDK = 24;

    public static final String DIALOG_TAG = "PICKER_DIALOG";

    private Calendar calendar = Calendar.getInstance();
    /**
     * Set when the fragment is constructed, so without setDate the picker opens on that day rather
     * than on the day it is shown.
     */
    private Date date = new Date();
    /**
     * Read only while the dialog is built; setting it after onCreateDialog does not reach a dialog
     * that already exists.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * When this is null, onCreateDialog sets no title.
     */
    private DatePickerTypes.PickerType pickerType;

    private DatePickerDismissListener dismissListener;

    public interface DatePickerDismissListener {
        void onDismissed();
    }

    /**
     * Only the dismiss listener is attached here; the date, picker type and date-set listener must
     * come from the setters.
     */
    public static DatePickerFragment newInstance(DatePickerDismissListener listener) {
        DatePickerFragment dialog = new DatePickerFragment();
        dialog.setDismissListener(listener);
        return dialog;
    }

    public DatePickerFragment() {
        // Back presses and outside taps do not close the dialog; only its buttons do.
        setCancelable(false);
    }

    public void setDismissListener(DatePickerDismissListener listener) {
        dismissListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog built by the superclass is discarded and replaced by the DatePickerDialog
        // built below.
        super.onCreateDialog(savedInstanceState);

        // The date starts as the current moment, and setDate swaps in the current time for null.
        calendar.setTime(date);

        // API 24 and above use the app's date picker theme, older versions the Holo dialog theme
        Context contextThemeWrapper;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.datePickerTheme);
        } else {
            contextThemeWrapper = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so the month
        // is passed without adjustment.
        DatePickerDialog dialog = new DatePickerDialog(contextThemeWrapper,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Stops the picker's child views from taking focus, so its fields cannot be typed into and
        // do not raise the soft keyboard.
        dialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        //set the title depending on the PickerType
        if(pickerType != null && pickerType == DatePickerTypes.PickerType.ENDDATE)
            dialog.setTitle(LocalizedStrings.get("lang.account.label.endDate", "End Date"));
        else if(pickerType != null && pickerType == DatePickerTypes.PickerType.STARTDATE)
            dialog.setTitle(LocalizedStrings.get("lang.account.label.startDate", "Start Date"));

        return dialog;
    }

    public void setDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        dateSetListener = listener;
    }

    public void setDate(Date date) {
        // Null is replaced at call time, so the dialog opens on the moment setDate ran, not the
        // moment the dialog appears.
        if (date == null) {
            Calendar cal = Calendar.getInstance();
            date = cal.getTime();
        }
        this.date = date;
    }

    public void setPickerType(DatePickerTypes.PickerType type) {
        pickerType = type;
    }

    public DatePickerTypes.PickerType getPickerType() {
        return pickerType;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs after the superclass dismiss handling, however the dialog was closed.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

}
