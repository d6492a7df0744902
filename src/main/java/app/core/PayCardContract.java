/*
 * Pairs the presenter side of the pay-card form, declared on the outer interface, with the nested
 * View that the presenter drives. Loading, click and field-change handlers, validation and
 * submission sit on the presenter. Progress, pickers, errors and review sit on the View, which
 * also gives back what the user entered through getters such as getPaymentRequest and
 * getSelectedAccount.
 */
package app.core;

import android.content.Context;

import java.util.List;

/** The pay-card form: what its presenter does, and what the form's view shows for it. */
public interface PayCardContract {

    void cancelAll();

    void refreshData();

    void loadAccounts();

    void loadSummary();

    void loadFrequencies();

    void initialize(Context context);

    void loadDetails(Context context);

    void loadForm(Context context);

    void submitPayment(Context context, Exception exception, PaymentRequest request);

    void showStepUpChallenge(Context context, Exception exception);

    String formatAccountLabel(Account item);

    String formatAccountDetails(Account item);

    void refreshAmounts();

    boolean canSubmit(boolean exists);

    void openTransferFrom();

    void onAmountClick();

    void onFrequencyClick();

    void onScheduleClick();

    void onNextClick();

    void onCancelClick();

    void validateAmount();

    void onFieldChanged(String key, Object value);

    interface View {
        /**
         * The presenter arrives as Object, so an implementation has to cast it before using it.
         */
        void setPresenter(Object presenter);

        void refreshAccount(Account account);

        Account getSelectedAccount();

        List<Account> getAccounts();

        void showProgressDialog();

        void hideProgressDialog();

        PaymentRequest getPaymentRequest();

        void clearErrors();

        void prepareSubmit(Context context);

        void showReview(Context context, ReviewParams params);

        void showPendingReview(ReviewParams params);

        void showError(Exception e);

        void showPaymentError();

        String getUser();

        void setSubmitEnabled(boolean enabled);

        void showAccountPicker(TransferParams params);

        void showAmountPicker(AmountModel model);

        void showFrequencyPicker(FrequencyModel model);

        void showInfoDialog(InfoDialog dialog);

        void openNextStep();

        void closeScreen();

        void clearAmountError();

        void setAmountError(String message);

        boolean getPeriod();

        void setAccountsEnabled(boolean enabled);

        void setFrequencyEnabled(boolean enabled);

        void setSelectedAccount(Account account);

        void setAmount(String amount);

        void setFrequency(PaymentFrequency frequency);

        void setDate(String date);

        String getDate();

        /**
         * Gives the concrete PayCardFormFragment behind this view, for callers that need the
         * fragment itself rather than this interface.
         */
        PayCardFormFragment self();
    }
}
