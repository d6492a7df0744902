/*
 * Screen where the user enters a low amount, a high amount or both to filter account entries. Each
 * edit made while a field has focus is copied into a FilterViewModel scoped to the activity, so
 * the values and the last focused field outlive the view and are written back on restore and
 * before filtering. The toolbar continue item is enabled once either field holds an amount.
 * applyFilter fills an empty low end with 0.0 and an empty high end with 99999999.99, then either
 * shows an error dialog or puts both ends into the incoming FilterData and returns it through
 * setResult.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import java.util.HashMap;
import java.util.Map;

public class AmountFilterFragment extends BaseFragment implements AmountInputView.AmountListener {

    /**
     * Keys of the two-entry map that applyFilter stores in the FilterData.
     */
    private final static String LOW_AMOUNT_KEY = "lowAmount";
    private final static String HIGH_AMOUNT_KEY = "highAmount";

    /**
     * Low bound used when the low field is empty.
     */
    private final static Double ZERO_AMOUNT = 0.0;
    /**
     * High bound used when the high field is empty, so entering only a low of 50 gives the range
     * 50.0 to 99999999.99.
     */
    private final static Double MAX_AMOUNT = 99999999.99;

    /**
     * Null until onCreateOptionsMenu runs, which is why updateContinueButton checks it first.
     */
    private MenuItem continueItem;
    private FilterViewModel viewModel;

    private FilterData filterData;
    private AmountInputView lowAmountView, highAmountView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The soft keyboard is kept hidden on entry only when the base class's
        // shouldAdjustSoftInput says so.
        if (shouldAdjustSoftInput()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // Scoped to the activity rather than this fragment, so the same instance and its amounts
        // survive this fragment's view being recreated.
        viewModel = ViewModelProviders.of(getActivity()).get(FilterViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.amount_filter, container, false);

        // Without this call onCreateOptionsMenu is never invoked and no continue item exists.
        setHasOptionsMenu(true);

        bindViews(view);

        // The input data must be a FilterData, or the cast throws.
        filterData = (FilterData) getInputData();

        getActivity().setTitle(LocalizedStrings.get("lang.account.label.filterByAmount", "by Amount"));
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The low field is always overwritten, and a null clears it; the high field is only
        // written when the view model holds a value, otherwise it keeps whatever the view restored
        // itself.
        if (viewModel.getLowAmount() != null) {
            lowAmountView.setAmount(viewModel.getLowAmount());
        } else {
            lowAmountView.setAmount(null);
        }
        if (viewModel.getHighAmount() != null) {
            highAmountView.setAmount(viewModel.getHighAmount());
        }
    }

    private void bindViews(View view) {
        lowAmountView = view.findViewById(R.id.lowAmountInput);
        highAmountView = view.findViewById(R.id.highAmountInput);
        lowAmountView.setAmountListener(this);
        highAmountView.setAmountListener(this);
        lowAmountView.setLabelText(LocalizedStrings.get("lang.account.label.lowAmount", "Low Amount"));
        highAmountView.setLabelText(LocalizedStrings.get("lang.account.label.highAmount", "High Amount"));
        lowAmountView.clearFocus();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Focus goes back to the field last edited, as recorded by onAmountChanged; when the view
        // model says low was not last focused, high gets focus.
        if (!viewModel.isLowFocused()) {
            highAmountView.getEditText().requestFocus();
        } else {
            lowAmountView.getEditText().requestFocus();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items placed by the activity or other fragments, so only the filter
        // menu shows.
        menu.clear();
        inflater.inflate(R.menu.filter, menu);
        continueItem = menu.findItem(R.id.continue_button);

        continueItem.setTitle(LocalizedStrings.get("lang.authentication.action.toolbarContinue", "CONTINUE"));
        // The fields may already hold restored amounts, so the enabled state is set as soon as the
        // item exists.
        updateContinueButton();
    }

    // Enables the continue button when an amount is entered; returns whether the button exists
    protected boolean updateContinueButton() {
        if (continueItem != null) {
            continueItem.setEnabled(hasAmount());
            return true;
        }
        return false;
    }

    // At least one amount needs to have been set in order to enable the continue button
    protected boolean hasAmount() {
        return (lowAmountView.getAmount() != null || highAmountView.getAmount() != null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.continue_button) {
            applyFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void applyFilter() {

        // View-model values are pushed into the views before reading, so the view model's amounts
        // win over whatever the views currently show.
        if (viewModel.getLowAmount() != null) {
            lowAmountView.setAmount(viewModel.getLowAmount());
        }
        if (viewModel.getHighAmount() != null) {
            highAmountView.setAmount(viewModel.getHighAmount());
        }

        // An empty field becomes its default bound; for example low empty and high 500 gives the
        // range 0.0 to 500.0.
        Double lowAmount = (lowAmountView.getAmount() == null) ? ZERO_AMOUNT : lowAmountView.getAmount();
        Double highAmount = (highAmountView.getAmount() == null) ? MAX_AMOUNT : highAmountView.getAmount();

        // Reject a range whose low end exceeds the high end, or where both ends are zero
        if (lowAmount > highAmount || (lowAmount == 0.0 && highAmount == 0.0)) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
            alertBuilder.setTitle(LocalizedStrings.get("lang.account.title.error", "Error"))
                    .setMessage(LocalizedStrings.get("lang.error.1321", "Invalid amount value. Check your entries."))
                    .setNegativeButton(LocalizedStrings.get("lang.account.message.ok", "OK"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialogFragment.newInstance(alertBuilder).show(getActivity().getSupportFragmentManager(), "account.amountfilter.error");
            // The keyboard is hidden once the error dialog has been shown.
            hideKeyboard();
        } else {
            // Add input data to a map object
            Map<String, Object> filters = new HashMap<>();
            filters.put(LOW_AMOUNT_KEY, lowAmount);
            filters.put(HIGH_AMOUNT_KEY, highAmount);
            // Add the filter data with its map and type
            filterData.setFilters(filters);
            filterData.setFilterType(FilterData.FilterType.AMOUNT);
            setResult(filterData);
        }
    }

    @Override
    public void onAmountChanged(AmountInputView view, Double amount) {
        // The focus check limits view-model updates to edits made while that field has focus, and
        // also records which field was edited last for onResume.
        if (view == lowAmountView && lowAmountView.getEditText().isFocused()) {
            viewModel.setLowAmount(lowAmountView.getAmount());
            viewModel.setLowFocused(true);
        }
        if (view == highAmountView && highAmountView.getEditText().isFocused()) {
            viewModel.setHighAmount(highAmountView.getAmount());
            viewModel.setLowFocused(false);
        }
    }

    @Override
    public boolean onAmountSubmitted(AmountInputView view, Double amount) {
        // Submitting the low field moves the keyboard to the high field; submitting the high field
        // applies the filter, but only when at least one amount is present.
        if (view == lowAmountView) {
            // Move focus to another field
            highAmountView.showKeyboard(getActivity());
        } else {
            // Apply amount filter directly
            if (hasAmount()) {
                applyFilter();
            }
        }
        // The result is true once the menu has been built, false before.
        return updateContinueButton();
    }

    @Override
    public void onTextEdited() {
        // Every text edit re-evaluates whether continue can be enabled.
        updateContinueButton();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView() is only non-null while the fragment's view exists, so this must be called
        // within that lifetime.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
}
