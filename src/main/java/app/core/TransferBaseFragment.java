/*
 * Base for card-to-card transfer screens. It loads the transfer, balance and external accounts
 * through AccountService behind a progress indicator and keeps only the eligible ones in accounts;
 * when none are eligible, it navigates to an ineligible-accounts screen instead. It also provides
 * shared helpers for subclasses: card masking, success-screen text, confirm, cancel and alert
 * dialogs, HTML content in a web view, and keyboard hiding. onCreateView wires the accept and
 * cancel buttons to hooks that subclasses override. onPause cancels an account fetch that is still
 * running.
 */
package app.core;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class TransferBaseFragment extends BaseFragment {
    protected static final String CARD_NUMBER_KEY = "MA:c2cCardNumber";
    protected static final String FROM_ACCOUNT_KEY = "transfer.from";
    protected static final String TO_CARD_KEY = "cardtocard.to";
    protected static final int VISIBLE_DIGITS = 4;
    /**
     * Kept only so onPause can cancel the fetch.
     */
    private CallbackTask<List<Account>> accountsTask;
    /**
     * Null until a load finishes. After that it holds the eligible accounts, or an empty list
     * after a load error.
     */
    protected List<Account> accounts;
    /**
     * Looked up from the registry when the fragment is constructed.
     */
    private AccountService navViewModel = PluginRegistry.getInstance().get(AccountService.class);

    /**
     * Clears the activity title (ensureTitle can restore it later). The message format takes the
     * amount, the source account name and the masked card, for example "Transfer 25.00 from
     * Checking to ************3456".
     */
    protected SuccessScreen createSuccessScreen(TransferResult response) {
        getActivity().setTitle("");
        UpdateTransferRequest request = response.getRequest();
        SuccessScreen listItem = new SuccessScreen(LocalizedStrings.get("lang.cardtocard.posack.title", "Your transfer was successfully completed"));
        listItem.setMessage(String.format(LocalizedStrings.get("lang.cardtocard.posack.message", "Transfer %s from %s to %s"), request.getAmount(), response.getAccount().getName(), maskCardNumber(response.getCardNumber())));
        listItem.setResult(response);
        return listItem;
    }

    /**
     * The ProgressTask is executed first and then given to fetchAccounts as its callback. On
     * success the flow is onAccountsLoaded, then filterEligibleAccounts, then callback.onSuccess.
     */
    protected void loadAccounts(Callback<Void> callback) {
        AccountFilter accountFilter = new AccountFilter();
        accountFilter.addType(AccountType.transfer.toString());
        accountFilter.addType(AccountType.balance.toString());
        accountFilter.addType(AccountType.external.toString());
        Callback<List<Account>> progressTask = new ProgressTask<List<Account>>(getActivity(), LocalizedStrings.get("lang.transfer.message.gettingAccounts", "Getting accounts")) {
            @Override
            public void onSuccess(List<Account> result) {
                onAccountsLoaded(result);
            }

            public void onAccountsLoaded(List<Account> accounts) {
                TransferBaseFragment.this.accounts = accounts;
                TransferBaseFragment.this.filterEligibleAccounts(callback);
            }

            @Override
            public void onError(Exception e) {
                // When the fragment has lost its activity, the error is ignored and callback is
                // never called.
                if (TransferBaseFragment.this.getActivity() != null) {
                    TransferBaseFragment.this.accounts = new ArrayList();
                    // callback.onError fires only when ErrorHandler does not handle the exception;
                    // an exception it does handle leaves the caller without a callback.
                    if (!ErrorHandler.handle(e, TransferBaseFragment.this.getActivity())) {
                        ErrorDialog.create(e).show(TransferBaseFragment.this.getActivity().getSupportFragmentManager(), "accounts.error.dialog");
                        callback.onError(e);
                    }
                }
            }
        }.execute();
        this.accountsTask = this.navViewModel.fetchAccounts(accountFilter, progressTask);
    }

    /**
     * When no account is eligible, it navigates away and returns without calling callback.
     * Otherwise it replaces accounts with the eligible subset and reports success with a null
     * value.
     */
    private void filterEligibleAccounts(Callback<Void> callback) {
        List<Account> eligibleAccounts = new ArrayList<>();
        for (Account account : this.accounts) {
            if (account.isEligible()) {
                eligibleAccounts.add(account);
            }
        }
        if (eligibleAccounts.isEmpty()) {
            ModelItem item = new ModelItem();
            item.setTitle(LocalizedStrings.get("lang.cardtocard.landing.title", "Card to Card"));
            item.setMessage(LocalizedStrings.get("lang.cardtocard.message.inelegible", "This card is not eligible to use this feature. Please contact your financial institution for further assistance."));
            Navigator.navigate("ineligible.accounts", getActivity(), item);
            return;
        }
        this.accounts.clear();
        this.accounts = eligibleAccounts;
        callback.onSuccess(null);
    }

    /**
     * Returns {label, value}. Both are empty strings when there is no balance or no amount; a
     * missing label falls back to "Available Balance".
     */
    protected String[] getAccountBalanceParts(Account account) {
        AccountDetails details = account.getDetails();
        String label = "";
        String value = "";

        if (details.getBalance() != null && details.getBalance().getAmount() != null) {
            value = details.getBalance().getAmount();

            label = details.getBalance().getLabel() == null ? LocalizedStrings.get("lang.account.label.availableBalance", "Available Balance") : details.getBalance().getLabel();
        }

        return new String[]{label, value};
    }

    /**
     * Keeps the last four characters and turns every earlier one into '*'; for example,
     * "1234567890123456" becomes "************3456". Expects a non-null number at least four
     * characters long, because a shorter one makes substring throw.
     */
    protected String maskCardNumber(String cardNumber) {
        int length = cardNumber.length();
        String lastPart = cardNumber.substring(length - VISIBLE_DIGITS, length);
        // (?s) makes the dot match line breaks too, so no character before the last four escapes
        // masking.
        return String.format("%s%s", cardNumber.substring(0, length - VISIBLE_DIGITS).replaceAll("(?s).", "*"), lastPart);
    }

    /**
     * The positive button runs confirmListener; the negative button has no listener, so it only
     * closes the dialog.
     */
    protected void showConfirmDialog(String positiveTriggerReqText,
                                     String negativeTriggerReqText, String title, String message, DialogInterface.OnClickListener confirmListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveTriggerReqText, confirmListener)
                .setNegativeButton(negativeTriggerReqText, null);


        AlertDialogFragment dialogFragment = AlertDialogFragment.create(builder);

        dialogFragment.show(getFragmentManager(), "dialog.message");
    }

    /**
     * Copies the support action bar's title back when the activity title is empty, for example
     * after createSuccessScreen cleared it. The host must be an AppCompatActivity with a support
     * action bar.
     */
    protected void ensureTitle() {
        if (getActivity().getTitle().length() == 0) {
            getActivity().setTitle((((AppCompatActivity)getActivity())).getSupportActionBar().getTitle());
        }
    }

    /**
     * Resets the nav view model before showing the dialog; its single button only closes it. The
     * title is then restored.
     */
    protected void showCancelDialog(String title, String message, String positiveTriggerReqText) {
        getMBankNavViewModel().reset();
        AlertDialogFragment.create(new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveTriggerReqText, null))
                .show(getFragmentManager(), "cancel.dialog");
        ensureTitle();
    }

    /** The transfer's content in a web view, with accept and cancel buttons. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both buttons call overridable hooks, so subclasses supply the accept and cancel
        // behaviour.
        View view = inflater.inflate(R.layout.transfer_approve, container, false);
        view.findViewById(R.id.transfer_accept).setOnClickListener(v -> onAcceptClicked());
        view.findViewById(R.id.transfer_cancel).setOnClickListener(v -> onCancelClicked());
        return view;
    }

    /**
     * Empty by default; subclasses override it.
     */
    protected void onAcceptClicked() {
    }

    /**
     * Empty by default; subclasses override it.
     */
    protected void onCancelClicked() {
    }

    /**
     * Needs the view from onCreateView, because it looks up the web view through getView().
     */
    protected void setContentInWebView(String content) {
        ((WebView) getView().findViewById(R.id.transfer_content)).loadData(content, "text/html", "UTF-8");
    }

    /** A message with one button, whose action runs when it is pressed. */
    protected void showAlertDialogFragment(String title, String message, String buttonText, Runnable onConfirm) {
        // Uses the same "dialog.message" tag as the other message dialogs.
        AlertDialogFragment.create(new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> onConfirm.run()))
                .show(getFragmentManager(), "dialog.message");
    }

    /** A question with two buttons, each running its action when pressed. */
    protected void showAlertDialogFragment(String title, String message, String primaryLabel, Runnable primaryAction,
                                           String secondaryLabel, Runnable secondaryAction) {
        // The positive button runs primaryAction, and the negative button runs secondaryAction.
        AlertDialogFragment.create(new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(primaryLabel, (dialog, which) -> primaryAction.run())
                .setNegativeButton(secondaryLabel, (dialog, which) -> secondaryAction.run()))
                .show(getFragmentManager(), "dialog.message");
    }

    /**
     * Looks up the input method service by its string name. This needs the fragment's view to be
     * attached, since that view's window token is used.
     */
    protected void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onPause() {
        // Cancels with interruption allowed, before the superclass pause runs.
        if (this.accountsTask != null) {
            this.accountsTask.cancel(true);
        }
        super.onPause();
    }
}
