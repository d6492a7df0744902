/*
 * Collects a numeric passcode and submits it for sign-on. onCreate reads the authentication
 * process from the navigation argument, and reads the passcode length and the encryption flag from
 * config. onCreateView configures the masked passcode view and starts the device profiling check.
 * Each text change updates the accessibility description and submits once the full length is
 * reached. Submitting disables input, shows progress and builds a request whose inputs follow the
 * process's step names. PasscodeCallback reports back through onComplete, which routes to sign-on,
 * finishes authentication or opens terms. Input is enabled again on resume, on view creation and
 * on error.
 */
package app.core;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanmetec.cpas.authentication.model.AuthenticationProcess;
import com.lanmetec.mbank.authentication.ui.di.Injection;

import java.util.HashMap;
import java.util.Map;

public class PasscodeFragment extends BaseFragment implements PasscodeView.SecureTextListener, AuthenticationView {

    /**
     * Config key whose string value is used as the key when encrypting the install nonce.
     */
    private static final String CRYPT_KEY_NAME = "cryptKey";

    /**
     * Digit count that triggers automatic submission; read from config with a default of 4.
     */
    private int passcodeLength;
    private AuthenticationProcess process;
    private boolean useEncryption;
    private AuthenticationService authRepository;
    /**
     * Package-visible so PasscodeCallback can reset it and clearPasscodeView can set it to null;
     * onResume and onViewCreated check for null for that reason.
     */
    PasscodeView passcodeView;
    private TextView backButton;

    private PermissionHelper permissionHelper = PermissionHelper.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The process supplies the next step and the list of step inputs; if it is null,
        // performAuthentication sends nothing.
        process = (AuthenticationProcess) Navigator.getArgument("nav.target");
        authRepository = PluginRegistry.getInstance().get(AuthenticationService.class);
        passcodeLength = ConfigManager.getInstance().getInt("mbank.authentication.passcode.digit.count", 4);
        useEncryption = ConfigManager.getInstance().getBoolean("mbank.authentication.security.encryption.enabled", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AuthResources.ResourceLayouts.passcodeLayout, container, false);
        // Read from the same config key as passcodeLength, so the mask length matches the length
        // that triggers submission.
        int maskKeystrokes = ConfigManager.getInstance().getInt("mbank.authentication.passcode.digit.count", 4);
        passcodeView = view.findViewById(AuthResources.ResourceIds.passcodeViewId);
        //View ContentDescription Reading Accessbility
        passcodeView.setFocusable(true);
        // The description pairs the entered count with passcodeLength; for example, 2 entered of 4
        // reads "2 of 4 values entered".
        passcodeView.setContentDescription(String.format(LocalizedStrings
                .get("lang.common.accessibility.valuesEnteredFormater", "%d of %d values entered"), passcodeView.getEnteredLength(), passcodeLength));

        passcodeView.setMaxLength(passcodeLength);
        passcodeView.setSecuretextListener(this);
        passcodeView.setOnEditorActionListener(editorActionListener);
        passcodeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        passcodeView.setTextLength(maskKeystrokes);
        passcodeView.setMaskType(PasscodeView.MaskType.DOT);
        backButton = view.findViewById(AuthResources.ResourceIds.backButtonId);
        // The back button finishes the whole activity, not just this fragment.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });
        configureCustomToolbar(view, false);
        showSignOffIfNeeded();
        runThreatmetrixCheck();
        return view;
    }

    /**
     * Does nothing when profiling is disabled. If the location service is enabled and fine
     * location is not granted, it navigates with a location callback, and profiling starts from
     * that callback whether permission is granted or denied. Otherwise profiling starts at once.
     */
    private void runThreatmetrixCheck() {
        //ThreatMetrix
        final ThreatmetrixManager threatMetrixManager = Injection.INSTANCE.provideThreatmetrixManager();
        if (threatMetrixManager.isProfilingEnabled()) {
            if (threatMetrixManager.isThreatmetrixLocationServiceEnabled() && !hasLocationPermission()) {
                LocationCallback locationCallback = new LocationCallback() {
                    @Override
                    public void onPermissionGranted() {
                        threatMetrixManager.startProfiling(null, null);
                    }

                    @Override
                    public void onPermissionDenied() {
                        threatMetrixManager.startProfiling(null, null);
                    }

                    @Override
                    public void onLocation(String latLongString) {
                        // The permission prompt is requested at most once: the flag is cleared
                        // before the request, and later location reports start profiling directly.
                        if (threatMetrixManager.isLocationDialogNeeded()) {
                            threatMetrixManager.setLocationDialogNeeded(false);
                            permissionHelper.requestPermissions(getActivity(), PermissionCode.LOCATION_PERMISSION_CODE.getCode(),
                                    new String[]{"android.permission.ACCESS_FINE_LOCATION"});
                        } else {
                            threatMetrixManager.startProfiling(null, null);
                        }
                    }
                };
                AuthNavigator.navigate(getActivity(), locationCallback);
            } else {
                threatMetrixManager.startProfiling(null, null);
            }
        }

    }

    public boolean hasLocationPermission() {
        return permissionHelper.hasPermissions(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when passcodeView has been set to null through clearPasscodeView.
        if (passcodeView != null) {
            passcodeView.reset();
            enableInput();
        }
    }

    @Override
    public void onDestroy() {
        cleanUp();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (passcodeView != null) {
            enableInput();
        }
    }

    @Override
    public void configureCustomToolbar(View view, boolean showBack) {
        // The showBack argument is ignored, and continue and cancel are hidden, because submission
        // comes from the passcode view itself.
        super.configureCustomToolbar(view, false);
        continueView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Enter, done and next act only when the view has text. With text but no entered
            // digits, focus returns to the passcode view; otherwise the passcode is submitted even
            // if fewer than passcodeLength digits were entered. Every action is consumed.
            if (((actionId == EditorInfo.IME_NULL) && (event.getAction() == KeyEvent.ACTION_DOWN))
                    || (actionId == EditorInfo.IME_ACTION_DONE)
                    || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                if (!view.getText().toString().equals("")) {
                    if (passcodeView.getEnteredLength() == 0) {
                        passcodeView.requestFocus();
                    } else {
                        submitPasscode();
                    }
                }
            }
            return true;
        }
    };

    private void submitIfComplete() {
        // Uses exact equality: with a length of 4, submission happens on the fourth digit only,
        // not at 3 or 5.
        if (passcodeView.getEnteredLength() == passcodeLength) {
            submitPasscode();
        }
    }

    private void submitPasscode() {
        // Input is disabled first, and its listeners are removed, so further keystrokes cannot
        // submit again while the request is pending.
        disableInput();
        getMBankNavViewModel().showProgress();
        // locationPending and runWithLocation come from the base class; while location is pending,
        // authentication is handed to runWithLocation as a runnable.
        if (locationPending) {
            runWithLocation(new Runnable() {
                @Override
                public void run() {
                    performAuthentication();
                }
            });
        } else {
            performAuthentication();
        }
    }

    private void performAuthentication() {
        if (getActivity() != null) {
            getActivity().setTitle("");
        }
        // Marks the session manager inactive before the new authentication starts.
        Injection.INSTANCE.provideSessionManager().setActive(false);
        AuthorizationRequest request = new AuthorizationRequest();
        PasscodeCallback authCallback = new PasscodeCallback(this);
        String cryptKey = ConfigManager.getInstance().getString(CRYPT_KEY_NAME);
        // Without a process or step inputs, nothing is sent and no callback runs.
        if (process != null && process.getStepInputs() != null) {
            request.setNext(process.getNext());
            Map<String, String> requestMap = new HashMap<String, String>();
            // Each step input is matched by name, ignoring case: orgcode, passcode, signatureid
            // and install_nonce get values, and any other name adds nothing to the map.
            for (AuthStep stepInput : process.getStepInputs()) {
                if (stepInput.getName().equalsIgnoreCase("orgcode")) {
                    requestMap.put(stepInput.getName(), AppInfo.getOrgCode());
                } else if (stepInput.getName().equalsIgnoreCase("passcode")) {
                    // useEncryption picks between the view's encrypted and plain passcode value;
                    // it also decides whether the install nonce is encrypted with the cryptKey
                    // config value.
                    if (useEncryption) {
                        requestMap.put(stepInput.getName(), passcodeView.getEncryptedValue());
                    } else {
                        requestMap.put(stepInput.getName(), passcodeView.getValue());
                    }
                } else if (stepInput.getName().equalsIgnoreCase("signatureid")) {
                    requestMap.put(stepInput.getName(), DigitalSession.getInstance().getSignatureId());
                } else if (stepInput.getName().equalsIgnoreCase("install_nonce")) {
                    if (useEncryption) {
                        try {
                            // A failed encryption goes to the callback's error handling and nothing
                            // is sent.
                            requestMap.put(stepInput.getName(), CryptoUtil.getInstance().encrypt(AppInfo.getInstallNonce(), cryptKey));
                        } catch (Exception e) {
                            authCallback.onError(e);
                            return;
                        }
                    } else {
                        requestMap.put(stepInput.getName(), AppInfo.getInstallNonce());
                    }
                }
                request.setInputs(requestMap);
            }
            authRepository.authenticate(request, authCallback);
        }
    }

    /**
     * Resubmits only if the entered length still equals passcodeLength.
     */
    public void onRetryAction() {
        submitIfComplete();
    }

    private void showSignOffIfNeeded() {
        // A one-shot flag: the sign-off message shows once and the key is removed, so later visits
        // skip it.
        if (ConfigManager.getInstance().getBoolean("hasBeenSignedOff", false)) {
            showSignOffErrorMessage(null);
            ConfigManager.getInstance().remove("hasBeenSignedOff");
        }
    }

    @Override
    public void onComplete(Object result) {
        if (!(result instanceof AuthenticationResponse)) {
            return;
        }
        AuthenticationResponse response = (AuthenticationResponse) result;
        // The authentication method is recorded as passcode before branching, so every outcome
        // below sees it.
        AccessManager.getInstance().setAuthenticationMethod(AuthenticationMethod.PASSCODE);
        if (response.requiresSignOn()) {
            AuthNavigator.navigateWithStep(getActivity(), this, AuthNavigator.Step.SIGNON);
        } else if (response.isAuthenticated()) {
            // The passcode signed the user on: the session is authorized and the sign-on finished
            // as after the password.
            new SignOnPresenter(this).onAuthenticated();
        } else {
            // Reached when the response neither requires sign-on nor is authenticated. It scans
            // the processes for keys mfa_mbank or passcode_mbank and opens terms for any whose
            // step is "terms"; other steps cause no navigation.
            Map<String, AuthenticationProcess> processes = response.getProcesses();
            for (Map.Entry<String, AuthenticationProcess> entry : processes.entrySet()) {
                String key = entry.getKey();
                if (key != null && (key.equals("mfa_mbank") || key.equals("passcode_mbank"))) {
                    AuthenticationProcess authProcess = entry.getValue();
                    if (authProcess.getStep().equals("terms")) {
                        Navigator.navigate("authentication.terms.target", getActivity(), authProcess);
                    }
                }
            }
        }
    }

    /**
     * The count comes from the text length: with 3 characters and a length of 4, it reads "3 of 4
     * values entered"; submission is then checked.
     */
    @Override
    public void onPasscodeChanged(PasscodeView v, String text) {
        //View ContentDescription Reading Accessbility
        v.setContentDescription(String.format(LocalizedStrings
                .get("lang.common.accessibility.valuesEnteredFormater", "%d of %d values entered"), text.length(), passcodeLength));
        submitIfComplete();
    }

    @Override
    public void onRetry(Object result) {
        // The retry goes through the base class's runWithRetry before the passcode is submitted
        // again.
        runWithRetry(new Runnable() {
            @Override
            public void run() {
                submitPasscode();
            }
        });
    }

    @Override
    public void onError(Exception exception) {
        // After the base class's error handling, input is enabled again so the passcode can be
        // re-entered.
        super.onError(exception);
        enableInput();
    }

    /**
     * Along with disabling the view, it removes the editor, text and touch listeners, so no path
     * reaches submitPasscode until enableInput restores them.
     */
    private void disableInput() {
        hideKeyboard();
        passcodeView.setEnabled(false);
        passcodeView.setOnEditorActionListener(null);
        passcodeView.setSecuretextListener(null);
        passcodeView.setTouchListenerToAllDescendants(null);
    }

    /**
     * Restores everything disableInput removed, then shows the keyboard after a 100 ms delay
     * posted to the view.
     */
    final void enableInput() {
        passcodeView.setEnabled(true);
        passcodeView.setOnEditorActionListener(editorActionListener);
        passcodeView.setSecuretextListener(this);
        passcodeView.setTouchListenerToAllDescendants(passcodeView);
        passcodeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                passcodeView.showKeyboard(getContext());
            }
        }, 100L);
    }
}
