/*
 * Collects a phone number to enroll the device. Views are found in onCreateView and wired in
 * onActivityCreated. A text watcher formats domestic numbers as they are typed and enables
 * continue only when isInputReady holds. An optional international toggle clears the field and
 * switches the length limit. Submitting strips the formatting and sends an enrollment request; on
 * success onComplete navigates on and runs the finish-authentication command, while errors lead to
 * retry, login or general error handling. Cancel and back ask for confirmation unless nothing has
 * been entered.
 */
package app.core;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.lanmetec.mbank.authentication.ui.di.Injection;

public class PhoneNumberEnrollFragment extends BaseFragment implements AuthenticationView {
    /**
     * Length of a fully formatted domestic number: "(555) 123-4567" is 14 characters.
     */
    public static final int MAX_PHONE_LENGTH = 14;
    /**
     * Limit for international input, which is never reformatted.
     */
    public static final int MAX_INTL_PHONE_LENGTH = 16;

    private TextView instructionsText;
    private EditText phoneInput;
    private CheckableRow internationalCheckbox;
    private ViewGroup internationalToggleRow;
    /**
     * Holds a single length filter; each call to applyLengthLimit replaces it.
     */
    private InputFilter[] lengthFilters = new InputFilter[1];
    private boolean isInternational = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AuthResources.ResourceLayouts.phoneNumberEnrollLayout, container, false);
        configureCustomToolbar(view, false);
        instructionsText = view.findViewById(AuthResources.ResourceIds.instructionsTextId);
        phoneInput = view.findViewById(AuthResources.ResourceIds.phoneInputId);
        internationalCheckbox = view.findViewById(AuthResources.ResourceIds.internationalCheckboxId);
        internationalToggleRow = view.findViewById(AuthResources.ResourceIds.internationalToggleRowId);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupContent();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clears any number on each resume, so returning to the screen starts with an empty field.
        if (phoneInput != null && phoneInput.getText() != null) {
            phoneInput.getText().clear();
        }
    }

    private void setupContent() {
        setupPhoneInput();
        phoneInput.setOnEditorActionListener(editorActionListener);
        phoneInput.requestFocus();

        instructionsText.setText(LocalizedStrings
                .get("lang.authentication.message.enrollDeviceInstructions",
                        "Enter your phone number to enroll. If this device is not a phone, enter your home phone number."));
        phoneInput.setHint(LocalizedStrings
                .get("lang.authentication.label.phoneNumber", "Phone Number"));
        // The international toggle is shown only when config enables it, with a default of true.
        if (ConfigManager.getInstance().getBoolean("mbank.registration.international.phone.numbers.enabled", true)) {
            internationalCheckbox.setVisibility(View.VISIBLE);
            internationalCheckbox
                    .setPrimaryText(LocalizedStrings.get("lang.authentication.label.internationalPhone", "International Phone"));
            internationalToggleRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view != null) {
                        internationalCheckbox
                                .setChecked(!internationalCheckbox.isChecked());
                        isInternational = internationalCheckbox.isChecked();
                        // The field is cleared before the limit changes, so text of one kind is
                        // never judged against the other kind's limit.
                        phoneInput.getText().clear();

                        if (isInternational) {
                            applyInternationalLimit();
                        } else {
                            setupPhoneInput();
                        }
                    }
                }
            });
        }
    }

    /**
     * Removes only parentheses, spaces and hyphens, so "(555) 123-4567" becomes "5551234567"; any
     * other character stays.
     */
    private String stripPhoneFormatting(String rawPhoneNumber) {
        return rawPhoneNumber.replace("(", "")
                .replace(")", "")
                .replace(" ", "")
                .replace("-", "");
    }

    private void setupPhoneInput() {
        applyLengthLimit(MAX_PHONE_LENGTH);
        phoneInput.addTextChangedListener(phoneTextWatcher);
    }

    private void applyInternationalLimit() {
        applyLengthLimit(MAX_INTL_PHONE_LENGTH);
    }

    public void applyLengthLimit(int lengthLimit) {
        lengthFilters[0] = new InputFilter.LengthFilter(lengthLimit);
        phoneInput.setFilters(lengthFilters);
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Enter, done and next submit only when continue is enabled, which the watcher sets
            // from isInputReady; every action is consumed.
            if ((actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_DOWN)
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT) {
                if (continueView.isEnabled()) {
                    submitEnrollment();
                }
            }
            return true;
        }
    };

    @Override
    public void configureCustomToolbar(View view, boolean showBack) {
        super.configureCustomToolbar(view, showBack);
        continueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitEnrollment();
            }
        });
        // Continue starts disabled until the watcher finds the input ready.
        continueView.setEnabled(false);
        continueView.setText(LocalizedStrings.get("lang.authentication.enroll", "Enroll"));
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                confirmCancel();
            }
        });
    }

    private final TextWatcher phoneTextWatcher = new TextWatcher() {

        // Guards against re-entry: setText in afterTextChanged fires the watcher again, and the
        // cleared flag makes that nested call skip formatting.
        boolean formatting = true;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For domestic input, readiness needs all 14 formatted characters; the keyboard hides
            // once the maximum length is reached.
            if (isInputReady()) {
                continueView.setEnabled(true);
                if (phoneInput.getText().length() == maxInputLength()) {
                    hideKeyboard();
                }
            } else {
                continueView.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // International numbers are left exactly as typed.
            if (formatting && !isInternational) {
                formatting = false;
                String phoneNumber = stripPhoneFormatting(s.toString());
                // Digits are regrouped as they are typed: "5551234" (7 digits) becomes "(555)
                // 123-4". From 10 digits on only the first ten are kept, so "5551234567" becomes
                // "(555) 123-4567". With 3 or fewer digits, the stripped text is set back
                // unchanged.
                if (phoneNumber.length() >= 10) {
                    phoneNumber = "(" + phoneNumber.substring(0, 3) + ") " + phoneNumber.substring(3,
                            6) + "-" + phoneNumber.substring(6, 10);
                    hideKeyboard();
                } else if (phoneNumber.length() > 6) {
                    phoneNumber = "(" + phoneNumber.substring(0, 3) + ") " + phoneNumber
                            .substring(3, 6) + "-" + phoneNumber.substring(6);
                } else if (phoneNumber.length() > 3) {
                    phoneNumber = "(" + phoneNumber.substring(0, 3) + ") " + phoneNumber
                            .substring(3);
                }
                phoneInput.setText(phoneNumber);
                // Keeps the cursor at the end after the text is replaced.
                phoneInput.setSelection(phoneInput.getText().length());
                formatting = true;
            }
        }
    };

    private int maxInputLength() {
        return (isInternational) ? MAX_INTL_PHONE_LENGTH : MAX_PHONE_LENGTH;
    }

    private void submitEnrollment() {
        getActivity().setTitle("");
        hideKeyboard();
        DeviceService deviceService = PluginRegistry.getInstance().get(DeviceService.class);
        EnrollmentRequest request = EnrollmentRequest.create();
        if (phoneInput.getText() != null) {
            // Formatting is stripped so the request carries the bare number, for example
            // "5551234567".
            request.setPhoneNumber(stripPhoneFormatting(phoneInput.getText().toString()));
        }
        getMBankNavViewModel().showProgress();

        deviceService.enroll(request, new Callback() {

            @Override
            public void onSuccess(Object result) {
                onEnrolled((EnrollResult) result);
            }

            public void onEnrolled(EnrollResult response) {
                getMBankNavViewModel().hideProgress();
                onComplete(response);
            }

            @Override
            public void onError(Exception t) {
                getMBankNavViewModel().hideProgress();
                if (isNetworkError(t)) {
                    // On a network error the retry is given this callback and the same request.
                    retry(ErrorRetryFragment.Step.ENROLL_CONTINUE, this, request, t);
                } else if (isLoginRequired(t)) {
                    navigateToLogin();
                } else {
                    handleError(t);
                }
            }
        });
    }

    private void confirmCancel() {
        getActivity().setTitle("");
        // Exits directly only when continue is disabled and the field is empty; any typed text
        // brings up a confirmation dialog.
        if (!continueView.isEnabled() && phoneInput.getText().length() == 0) {
            exitFlow();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(LocalizedStrings.get("lang.authentication.label.cancelTitle", "Cancel"))
                    .setMessage(LocalizedStrings.get("lang.authentication.message.cancelConfirm", "Are you sure you want to cancel?"))
                    .setPositiveButton(LocalizedStrings.get("lang.common.action.yes", "Yes"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            exitFlow();
                        }
                    }).setNegativeButton(LocalizedStrings.get("lang.common.action.no", "No"), null);
            AlertDialogFragment.newInstance(builder).show(getFragmentManager(), "mfa.cancel.shield.dialog");
        }
    }

    @Override
    public boolean onBack() {
        confirmCancel();
        // Back is always consumed and routed to the cancel confirmation.
        return true;
    }

    @Override
    public void onComplete(Object result) {
        if (!(result instanceof EnrollResult)) {
            return;
        }
        // Navigates first, then runs the finish-authentication command with the settings helper.
        AuthNavigator.navigate(false);
        new FinishAuthenticationCommand(this, Injection.INSTANCE.provideSettingsHelper()).execute();
    }

    @Override
    public boolean isInputReady() {
        // Domestic input needs exactly 14 characters; international input is ready with any
        // non-empty text, so "44" already counts as ready.
        return phoneInput.getText().length() == maxInputLength() || (isInternational && phoneInput.getText().length() > 0);
    }
}
