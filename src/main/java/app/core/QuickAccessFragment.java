/*
 * Inflates the quick-access layout, forwards switch clicks to QuickAccessViewModel, and renders
 * its LiveData: switch states, visibility, progress, error and warning dialogs, and the prompt to
 * create a passcode. Every dialog goes through replaceDialog, so at most one is open and a new one
 * closes the old. A new passcode is typed in a PasscodeView dialog and handed to the view model
 * once all its digits are in.
 */
package app.core;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

/**
 * The quick-access settings screen: the fingerprint and passcode switches of
 * {@link QuickAccessViewModel}, its error dialogs, its last-fingerprint warning and the entry of a
 * new passcode.
 */
public class QuickAccessFragment extends BaseFragment {
    private QuickAccessViewModel viewModel;
    /**
     * The one dialog open now, or null. It is closed before another is shown.
     */
    private AlertDialog shownDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.quick_access, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the fragment, so it outlives view recreation but not the fragment.
        viewModel = new ViewModelProvider(this).get(QuickAccessViewModel.class);
        final CompoundButton fingerprint = view.findViewById(R.id.fingerprint_switch);
        final CompoundButton passcode = view.findViewById(R.id.passcode_switch);
        TextView changeLabel = view.findViewById(R.id.passcode_change_label);
        fingerprint.setText(LocalizedStrings.get("lang.settings.quickaccess.fingerprint", "Fingerprint sign-in"));
        passcode.setText(LocalizedStrings.get("lang.settings.quickaccess.passcode", "Passcode sign-in"));
        changeLabel.setText(LocalizedStrings.get("lang.settings.quickaccess.passcode.change", "Passcode is on"));
        // A click listener rather than a checked-change listener, so setChecked from the observers
        // below does not feed back into the view model. It passes the state after the tap.
        fingerprint.setOnClickListener(v -> viewModel.onFingerprintSwitchClicked(fingerprint.isChecked()));
        passcode.setOnClickListener(v -> viewModel.onPasscodeSwitchClicked(passcode.isChecked()));

        // Observed with the view's lifecycle, so observers stop when the view is destroyed and are
        // added again on the next onViewCreated.
        viewModel.getFingerprintSwitchValue().observe(getViewLifecycleOwner(), fingerprint::setChecked);
        viewModel.getPasscodeSwitchValue().observe(getViewLifecycleOwner(), passcode::setChecked);
        viewModel.isFingerprintVisible().observe(getViewLifecycleOwner(), visible -> show(fingerprint, visible));
        viewModel.isPasscodeVisible().observe(getViewLifecycleOwner(), visible -> show(passcode, visible));
        viewModel.isShowingPasscodeChangeLabel().observe(getViewLifecycleOwner(), visible -> show(changeLabel, visible));
        viewModel.isShowingProgressDialog().observe(getViewLifecycleOwner(), progress -> {
            if (Boolean.TRUE.equals(progress)) {
                getMBankNavViewModel().showProgress();
            } else {
                getMBankNavViewModel().hideProgress();
            }
        });
        viewModel.getErrorDialog().observe(getViewLifecycleOwner(), this::showErrorDialog);
        // The emitted value is ignored; any emission opens the passcode entry.
        viewModel.getNavigateToPasscodeCreation().observe(getViewLifecycleOwner(), none -> enterNewPasscode());
        viewModel.isShowLastFingerprintWarning().observe(getViewLifecycleOwner(), warn -> {
            if (Boolean.TRUE.equals(warn)) {
                // OK enables fingerprint sign-in. Cancel clears the warning and turns the switch
                // back off, so the view model's state matches the screen.
                replaceDialog(new AlertDialog.Builder(requireActivity())
                        .setMessage(LocalizedStrings.get("lang.settings.quickaccess.fingerprint.warning",
                                "Anyone whose fingerprint is set up on this device can sign in to your account."))
                        .setPositiveButton(LocalizedStrings.get("lang.common.action.ok", "OK"), (d, w) -> viewModel.enableFingerprint())
                        .setNegativeButton(LocalizedStrings.get("lang.common.action.cancel", "Cancel"), (d, w) -> {
                            viewModel.clearFingerprintWarning();
                            viewModel.setFingerprintSwitchValue(false);
                        }).show());
            }
        });
    }

    /** Asks for a new passcode; once all its digits are entered it goes to the view model to be enabled. */
    private void enterNewPasscode() {
        // The digit count comes from configuration, with a default of 4, and is used both for the
        // field's length and for the completion check.
        final int length = ConfigManager.getInstance().getInt("mbank.authentication.passcode.digit.count", 4);
        PasscodeView entry = new PasscodeView(requireContext(), null);
        entry.setId(R.id.passcode_view);
        entry.setInputType(InputType.TYPE_CLASS_NUMBER);
        entry.setTextLength(length);
        entry.setMaskType(PasscodeView.MaskType.DOT);
        entry.setSecuretextListener((v, text) -> {
            // Acts only on exactly the configured length, so partial input is ignored.
            if (text.length() == length) {
                // Closes the entry dialog before the passcode goes on, so it cannot be submitted
                // twice.
                replaceDialog(null);
                PasscodeSettings passcode = new PasscodeSettings();
                passcode.setNewPasscode(text);
                viewModel.onEnteredNewPasscode(passcode);
            }
        });
        // The null cancel listener only closes the dialog, and the view model is not told.
        replaceDialog(new AlertDialog.Builder(requireActivity())
                .setMessage(LocalizedStrings.get("lang.settings.quickaccess.passcode.new", "Enter a new passcode."))
                .setView(entry)
                .setNegativeButton(LocalizedStrings.get("lang.common.action.cancel", "Cancel"), null)
                .show());
    }

    private static void show(View view, Boolean visible) {
        // Null counts as hidden.
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    private void showErrorDialog(QuickAccessViewModel.ErrorDialog error) {
        // A null error closes whatever dialog is open.
        if (error == null) {
            replaceDialog(null);
            return;
        }
        replaceDialog(new AlertDialog.Builder(requireActivity())
                .setTitle(error.getTitle())
                .setMessage(error.getMessage())
                .setPositiveButton(LocalizedStrings.get("lang.common.action.ok", "OK"), (d, w) -> error.getPositiveAction().invoke())
                .setNegativeButton(LocalizedStrings.get("lang.common.action.cancel", "Cancel"), (d, w) -> error.getNegativeAction().invoke())
                .setOnDismissListener(d -> error.setDismissed(true))
                .show());
    }

    private void replaceDialog(AlertDialog dialog) {
        // Dismissing runs the old dialog's dismiss listener, such as an error dialog's
        // setDismissed, before the new one takes its place. Passing null only closes the current
        // dialog.
        if (shownDialog != null && shownDialog.isShowing()) {
            shownDialog.dismiss();
        }
        shownDialog = dialog;
    }
}
