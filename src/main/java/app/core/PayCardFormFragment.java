/*
 * Fragment for a card payment form with account, amount, frequency and date rows. Each user action
 * goes to a PayCardPresenter, which answers through the view methods here to fill rows, enable
 * rows, show dialogs and navigate. Setup is spread over the lifecycle: onCreate turns on the
 * options menu, onViewCreated looks up the views, and onActivityCreated builds the presenter,
 * reads the input data and starts the loads. The Next menu item starts amount validation. The
 * callbacks share the input data, the immediate flag read by getPeriod, and the menu item whose
 * enabled state the presenter decides.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class PayCardFormFragment extends BaseFragment implements PayCardContract.View {

    /**
     * Built in onActivityCreated. setPresenter and attachPresenter can replace it with another
     * instance.
     */
    private PayCardPresenter presenter;
    private HeaderView headerView;
    private TextView accountNameView;
    private TextView accountDetailView;
    private RowView accountRow;
    private RowView amountRow;
    private RowView frequencyRow;
    private RowView dateRow;
    private RowView untilRow;
    private TextView immediateNoticeView;
    /**
     * Comes from the fragment's input data and stays null when none was supplied.
     */
    private PaymentInput paymentInput;
    /**
     * Changed only by setFrequency and starts false, so getPeriod reports false until a frequency
     * other than immediately is set.
     */
    private boolean immediate;
    private TrackingHelper trackingHelper;
    /**
     * Null until onCreateOptionsMenu runs, which is why setSubmitEnabled checks for it.
     */
    private MenuItem doneMenuItem;

    @Override
    public void setPresenter(Object iPresenter) {
        // Throws ClassCastException if the object is not a PayCardPresenter.
        attachPresenter((PayCardPresenter) iPresenter);
    }

    public void attachPresenter(PayCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called, doneMenuItem stays null and
        // setSubmitEnabled has no effect.
        setHasOptionsMenu(true);
        // Fetched here because onViewCreated, which runs after onCreate, attaches the header to
        // it.
        trackingHelper = TrackingHelper.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves the attaching to the fragment manager, which adds the view to the
        // container itself.
        return inflater.inflate(R.layout.paycard_amount, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerView = view.findViewById(R.id.header);
        accountNameView = view.findViewById(R.id.account);
        accountDetailView = view.findViewById(R.id.label);
        accountRow = view.findViewById(R.id.account_row);
        amountRow = view.findViewById(R.id.payment_amount);
        frequencyRow = view.findViewById(R.id.frequency_row);
        dateRow = view.findViewById(R.id.date_row);
        untilRow = view.findViewById(R.id.until_row);
        immediateNoticeView = view.findViewById(R.id.immediate);
        trackingHelper.attach(headerView, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new presenter is built each time this runs, taking its repository from the plugin
        // registry.
        PayCardPresenter presenter = new PayCardPresenter(this, PluginRegistry.getInstance().get(PaymentRepository.class));
        attachPresenter(presenter);
        // Must run before the presenter calls below. getPaymentRequest, getSelectedAccount and
        // getAccounts dereference paymentInput. If getInputData() returns null, paymentInput
        // stays null and those getters throw NullPointerException.
        readInputData();
        // The account and frequency rows start disabled and the amount row enabled. The presenter
        // turns the other rows on later through setAccountsEnabled and setFrequencyEnabled.
        applyInitialState();
        bindClickListeners();
        // These loads start only after the input data is read and the listeners are bound, so
        // presenter callbacks find both in place.
        presenter.refreshData();
        presenter.loadAccounts();
        presenter.loadFrequencies();
        presenter.loadSummary();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks submit readiness each time the screen returns. Before the menu exists this has
        // no effect.
        setSubmitEnabled(presenter.isFormReady());
    }

    private void readInputData() {
        // With no input data, paymentInput keeps its earlier value, which is null on a fresh
        // fragment.
        if (getInputData() != null) {
            paymentInput = (PaymentInput) getInputData();
        }
    }

    private void applyInitialState() {
        accountRow.setEnabled(false);
        amountRow.setEnabled(true);
        frequencyRow.setEnabled(false);
    }

    private void bindClickListeners() {
        // Each listener keeps a reference to this fragment and calls one of the package-private
        // handlers below. The until row goes to onUntilClicked.
        accountRow.setOnClickListener(new AccountRowClickListener(this));
        amountRow.setOnClickListener(new AmountClickListener(this));
        frequencyRow.setOnClickListener(new FrequencyClickListener(this));
        dateRow.setOnClickListener(new DateClickListener(this));
        untilRow.setOnClickListener(new ApproveClickListener(this));
    }

    void onAmountClicked(View v) {
        presenter.onAmountClick();
    }

    void onDateClicked(View v) {
        presenter.onScheduleClick();
    }

    void onFrequencyClicked(View v) {
        presenter.onFrequencyClick();
    }

    void onAccountClicked(View v) {
        presenter.openTransferFrom();
    }

    void onUntilClicked(View v) {
        presenter.onNextClick();
    }

    @Override
    public void clearErrors() {
        // Looks up the amount range dialog by the tag setAmountError shows it under. Nothing
        // happens when it is not showing.
        androidx.fragment.app.Fragment dialog = getFragmentManager().findFragmentByTag("creditcard.amount.range.dialog");
        if (dialog instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) dialog).dismiss();
        }
    }

    @Override
    public String getUser() {
        return DigitalSession.getInstance().getUser();
    }

    @Override
    public void showError(Exception e) {
        ErrorHandler handler = new ErrorHandler();
        handler.handle(e, getActivity(), null);
    }

    @Override
    public boolean getPeriod() {
        return immediate;
    }

    @Override
    public void setSubmitEnabled(boolean isReady) {
        if (doneMenuItem != null) {
            // The presenter has the final say: the item is enabled only if canSubmit returns true
            // for the given readiness.
            doneMenuItem.setEnabled(presenter.canSubmit(isReady));
        }
    }

    @Override
    public PaymentRequest getPaymentRequest() {
        return paymentInput.getRequest();
    }

    @Override
    public Account getSelectedAccount() {
        return paymentInput.getData().getSelectedTransaction();
    }

    @Override
    public List<Account> getAccounts() {
        return paymentInput.getData().getAllTransactions();
    }

    @Override
    public String getDate() {
        return dateRow.getValueText();
    }

    @Override
    public void refreshAccount(Account account) {
        // A null account leaves the header texts as they are. Otherwise the presenter formats the
        // label and then recomputes the amounts.
        if (account != null) {
            accountNameView.setText(account.getName());
            accountDetailView.setText(presenter.formatAccountLabel(account));
            presenter.refreshAmounts();
        }
    }

    @Override
    public void setSelectedAccount(Account account) {
        // A null account leaves the row unchanged.
        if (account != null) {
            accountRow.setValueText(account.getName());
            accountRow.setSecondaryValueText(presenter.formatAccountDetails(account));
        }
    }

    @Override
    public void setAccountsEnabled(boolean accountEnabled) {
        accountRow.setEnabled(accountEnabled);
    }

    @Override
    public void setFrequencyEnabled(boolean frequencyEnabled) {
        frequencyRow.setEnabled(frequencyEnabled);
    }

    @Override
    public void setAmount(String amount) {
        amountRow.setValueText(amount);
    }

    @Override
    public void setFrequency(PaymentFrequency entry) {
        // The entry must not be null, since its value is read before the type checks.
        frequencyRow.setValueText(entry.getValue());
        // The until row is hidden for every type. The immediately type hides the date row and
        // shows the notice; every other type shows the date row. The immediate flag read by
        // getPeriod becomes false for scheduled and true for any other non-immediately
        // type. The immediately branch does not change the flag.
        if (entry.getType() == ScheduleInfo.ScheduleType.immediately) {
            dateRow.setVisibility(View.GONE);
            untilRow.setVisibility(View.GONE);
            immediateNoticeView.setVisibility(View.VISIBLE);
        } else if (entry.getType() == ScheduleInfo.ScheduleType.scheduled) {
            dateRow.setVisibility(View.VISIBLE);
            untilRow.setVisibility(View.GONE);
            immediate = false;
            immediateNoticeView.setVisibility(View.GONE);
        } else {
            dateRow.setVisibility(View.VISIBLE);
            untilRow.setVisibility(View.GONE);
            immediate = true;
            immediateNoticeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDate(String formatted) {
        dateRow.setValueText(formatted);
    }

    /**
     * Sets only the until row's text. setFrequency hides that row for every frequency type.
     */
    public void showUntilDate(String formatted) {
        untilRow.setValueText(formatted);
    }

    @Override
    public void setAmountError(String message) {
        // Shown under the tag clearErrors searches for, so a later clearErrors dismisses it. The
        // positive button has no listener and only closes the dialog.
        AlertDialogFragment.create(new AlertDialog.Builder(getActivity())
                .setMessage(message).setPositiveButton(Strings.RANGE_DIALOG_BUTTON, null))
                .show(getFragmentManager(), "creditcard.amount.range.dialog");
    }

    @Override
    public void clearAmountError() {
        // Builds the payment approval dialog from the texts currently shown in the account header,
        // the account row and the amount row.
        String title = accountNameView.getText().toString();
        String cardName = accountRow.getValueText();
        String amount = amountRow.getValueText();

        String header = Strings.APPROVE_TITLE;
        String buttonText = Strings.APPROVE_BUTTON;
        String dialogMessage = String.format(Strings.APPROVE_MESSAGE_FORMAT, title, cardName, amount);
        // Example: a recurring payment gets the recurring title and a message ordered as amount,
        // frequency value, card name. A scheduled one keeps the default title and message but,
        // like a recurring one, gets the scheduled button text.
        if (presenter.isRecurring()) {
            header = Strings.RECURRING_APPROVE_TITLE;
            dialogMessage = String.format(Strings.RECURRING_APPROVE_MESSAGE_FORMAT,
                    amount, presenter.getFrequencyValue(), cardName);
        }
        if (presenter.isRecurring() || presenter.isScheduled()) {
            buttonText = Strings.SCHEDULED_APPROVE_BUTTON;
        }

        // The positive button goes through an ApproveConfirmListener that holds this fragment. The
        // negative button has no listener and only closes the dialog.
        AlertDialogFragment.create(new AlertDialog.Builder(getActivity()).setTitle(header)
                .setMessage(dialogMessage).setPositiveButton(buttonText, new ApproveConfirmListener(this))
                .setNegativeButton(Strings.APPROVE_NEGATIVE_BUTTON, null)).show(getFragmentManager(), "ApprovePaymentDialog");
    }

    void onApproveConfirmed(DialogInterface dialog, int which) {
        // The presenter receives only the hosting activity; the dialog and the button index are
        // not passed on.
        presenter.initialize(getActivity());
    }

    @Override
    public void showProgressDialog() {
        // The empty title is the marker that hideProgressDialog checks before restoring it.
        getActivity().setTitle("");
    }

    @Override
    public void hideProgressDialog() {
        // Restores the title only while it is empty, as showProgressDialog leaves it. It throws if the
        // activity is not an AppCompatActivity or has no support action bar.
        if (getActivity().getTitle().length() == 0) {
            getActivity().setTitle(((AppCompatActivity) getActivity()).getSupportActionBar().getTitle());
        }
    }

    @Override
    public void showPaymentError() {
        // Builds a title and message model for the ineligible accounts screen and navigates there.
        ModelItem itemModel = new ModelItem();
        itemModel.setTitle(Strings.INELIGIBLE_ACCOUNTS_TITLE);
        itemModel.setMessage(Strings.INELIGIBLE_ACCOUNTS_MESSAGE);
        Navigator.navigate("ineligible.accounts", getActivity(), itemModel);
    }

    @Override
    public void showAccountPicker(TransferParams params) {
        // Each picker screen is opened by its route key through Navigator, with its model passed
        // along.
        Navigator.navigate("paycard.form.from", getActivity(), params);
    }

    @Override
    public void showAmountPicker(AmountModel amountModel) {
        Navigator.navigate("paycard.form.amount.selection", getActivity(), amountModel);
    }

    @Override
    public void showFrequencyPicker(FrequencyModel model) {
        Navigator.navigate("paycard.frequency", getActivity(), model);
    }

    @Override
    public void showInfoDialog(InfoDialog infoDialog) {
        Navigator.navigate("common.date.picker", getActivity(), infoDialog);
    }

    @Override
    public void openNextStep() {
        // Opens the until step without a model.
        Navigator.navigate("paycard.form.until", getActivity());
    }

    @Override
    public void showPendingReview(ReviewParams reviewParams) {
        // The recent-card flag is true exactly when the input data carried a request.
        // showReview uses the same test to choose its flow.
        reviewParams.setRecentCard(getPaymentRequest() != null);
        // The details are built from the request held in the input data.
        reviewParams.setPaymentDetails(new PaymentHelper().buildDetails(paymentInput.getRequest()));
        Navigator.navigate("paycard.approve", getActivity(), reviewParams, "notice.flow");
    }

    @Override
    public void closeScreen() {
        Navigator.navigateBack(getActivity());
    }

    @Override
    public void prepareSubmit(Context context) {
        // Only a StepUpActivity context finishes the step-up flow with a SUCCESS action. Any other
        // context does nothing here.
        if (context instanceof StepUpActivity) {
            Navigator.finishFlow(context, AuthNavigator.Action.SUCCESS, "step.up.flow");
        }
    }

    @Override
    public void showReview(Context context, ReviewParams reviewParams) {
        // With no request in the input data, a new flow is started from the context, which must be
        // an Activity or the cast throws. With a request, the current flow is finished under the
        // recent credit card flow key.
        if (getPaymentRequest() == null) {
            Navigator.navigate((Activity) context, BaseFragment.createFlow(getActivity(), reviewParams));
        } else {
            Navigator.finishFlow(context, BaseFragment.createFlow(getActivity(), reviewParams),
                    "flow.recent.credit.card");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items added by the activity or by earlier calls from showing beside
        // Next.
        menu.clear();
        inflater.inflate(R.menu.menu_next, menu);
        doneMenuItem = menu.findItem(R.id.next);
        doneMenuItem.setTitle(Strings.NEXT_MENU_TITLE);
        // Sets the initial enabled state now that the item exists. onResume keeps it current
        // afterwards.
        setSubmitEnabled(presenter.isFormReady());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.next) {
            // Validation is left to the presenter. Returning true marks the item as handled.
            presenter.validateAmount();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBack() {
        // Reads paymentInput directly, so input data must have been supplied. With pending
        // changes, the presenter's cancel handling runs and the back press is consumed. Otherwise
        // the base class decides.
        if (paymentInput.hasPendingChanges()) {
            presenter.onCancelClick();
            return true;
        } else {
            return super.onBack();
        }
    }

    @Override
    public void onBackResult(String reqCode, Object result) {
        // The presenter sees the returned field before the base class handles the result.
        presenter.onFieldChanged(reqCode, result);
        super.onBackResult(reqCode, result);
    }

    @Override
    public PayCardFormFragment self(){
        return this;
    }
}
