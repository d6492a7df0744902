/*
 * Backs a quick sign-in settings screen for fingerprint and passcode. It exposes switch states,
 * visibility flags, a progress flag and an error dialog as LiveData, plus two navigation events.
 * Switch clicks first pass through authenticate, which runs the settings helper's verify and then
 * its authenticate before calling the caller's success or failure lambda. The two methods are kept
 * apart on screen: enabling one clears the other's switch, and an enabled passcode turns
 * fingerprint off. The lateinit passcode field is the shared state that the enable, disable,
 * change and load steps read and replace.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Both dependencies have defaults, so the view model can be built with no arguments while callers
 * can still pass their own helper and access manager.
 */
class QuickAccessViewModel(
        private val settingsHelper: SettingsHelper =
                SettingsHelper(
                        DefaultSettingsStorage(),
                        MBankPasscodeSettingManager(
                                PluginRegistry.getInstance().get(DeviceService::class.java))
                ),
        private val accessManager: AccessManager = AccessManager.getInstance()) : ViewModel() {

    /**
     * These backing fields must stay above the init block, because Kotlin runs property
     * initializers and init blocks in textual order and the init calls write to these fields.
     */
    private val _fingerprintSwitchValue = MutableLiveData<Boolean>()
    private val _passcodeSwitchValue = MutableLiveData<Boolean>()
    private val _fingerprintVisible = MutableLiveData<Boolean>()
    private val _passcodeVisible = MutableLiveData<Boolean>()
    private val _progressDialogVisible = MutableLiveData<Boolean>()
    private val _passcodeChangeLabelVisible = MutableLiveData<Boolean>()
    private val _lastFingerprintWarningVisible = MutableLiveData<Boolean>()
    /**
     * A null value means no dialog is shown; clearDialog sets it.
     */
    private val _errorDialog = MutableLiveData<ErrorDialog?>()

    /**
     * Not set at construction; initPasscodePreference and loadPasscodeFromConfig give it a value,
     * and later updates swap in the object returned by the settings helper.
     */
    lateinit var passcode: PasscodeSettings

    val navigateToPasscodeUpdate = SingleLiveEvent<PasscodeSettings>()

    val navigateToPasscodeCreation = SingleLiveEvent<Unit>()

    init {
        initFingerprintPreference()
        initPasscodePreference()
    }

    val fingerprintSwitchValue: LiveData<Boolean>
        get() = _fingerprintSwitchValue

    val passcodeSwitchValue: LiveData<Boolean>
        get() = _passcodeSwitchValue

    val isFingerprintVisible: LiveData<Boolean>
        get() = _fingerprintVisible

    val isPasscodeVisible: LiveData<Boolean>
        get() = _passcodeVisible

    val isShowingProgressDialog: LiveData<Boolean>
        get() = _progressDialogVisible

    val isShowingPasscodeChangeLabel: LiveData<Boolean>
        get() = _passcodeChangeLabelVisible

    val isShowLastFingerprintWarning: LiveData<Boolean>
        get() = _lastFingerprintWarningVisible

    val errorDialog: LiveData<ErrorDialog?>
        get() = _errorDialog

    /**
     * Runs verify first and only then authenticate, and the two failure paths build different
     * dialogs. An authentication failure offers a retry that calls this method again with the same
     * lambdas, while a verify failure offers no retry and its positive button just runs
     * negativeAction once more.
     */
    private fun authenticate(
            method: Setting,
            positiveAction: () -> Unit,
            negativeAction: () -> Unit
    ) {
        settingsHelper.verify(method, {
            settingsHelper.authenticate(
                    method,
                    {
                        positiveAction()
                    },
                    {
                        val errorMessage = it.errorMessage()

                        // negativeAction runs before the dialog is posted, so the caller's switch
                        // rollback happens even if the dialog is never confirmed.
                        negativeAction()
                        _errorDialog.value =
                                ErrorDialog(
                                        title = QuickAccessStrings.settingsErrorTitle(),
                                        message = errorMessage,
                                        positiveAction = { authenticate(method, positiveAction, negativeAction) },
                                        negativeAction = negativeAction)
                    })
        }, { authFailure ->
            val errorMessage = authFailure.errorMessage()

            negativeAction()
            _errorDialog.value =
                    ErrorDialog(
                            title = null,
                            message = errorMessage,
                            positiveAction = negativeAction,
                            negativeAction = { })
        })
    }

    fun initFingerprintPreference() {
        _fingerprintVisible.value = settingsHelper.fingerprintSettings().isFeatureVisible
        _fingerprintSwitchValue.value = settingsHelper.fingerprintSettings().isEnabledByUser
    }

    /**
     * The access check comes first, so when it returns true the clicked value is ignored: an error
     * is shown and fingerprint is disabled. Otherwise, switching on needs authentication and
     * switching off disables directly.
     */
    fun onFingerprintSwitchClicked(value: Boolean) = when {
        accessManager.isAccessEnabled("fingerprintid") -> {
            _errorDialog.value = ErrorDialog(
                    title = QuickAccessStrings.errorTitle(),
                    message = QuickAccessStrings.fingerprintUnavailableMessage(),
                    positiveAction = {},
                    negativeAction = {})
            disableFingerprint()
        }
        value -> {
            authenticate(Setting.FINGERPRINT, {
                clearDialog()
                // Authentication only shows the warning; the setting itself is turned on later by
                // enableFingerprint, which hides the warning again.
                showLastFingerprintWarning()
            }, {
                clearDialog()
                _fingerprintSwitchValue.value = false
            })
        }
        else -> disableFingerprint()
    }

    private fun showLastFingerprintWarning() {
        _lastFingerprintWarningVisible.value = true
    }

    fun enableFingerprint() {
        _progressDialogVisible.value = true
        clearFingerprintWarning()

        // On success the passcode switch and change label are cleared too, since the screen never
        // shows both methods on. On failure the stored isEnabledByUser flag is reset, so the next
        // init reads the switch as off.
        settingsHelper.enable(Setting.FINGERPRINT, {
            _progressDialogVisible.value = false
            _fingerprintSwitchValue.value = true
            _passcodeSwitchValue.value = false
            _passcodeChangeLabelVisible.value = false

        }, {
            _progressDialogVisible.value = false
            settingsHelper.fingerprintSettings().isEnabledByUser = false
            _fingerprintSwitchValue.value = false

            _errorDialog.value = ErrorDialog(QuickAccessStrings.errorTitle(),
                    it.errorMessage(),
                    positiveAction = {},
                    negativeAction = {})
        })
    }

    fun clearFingerprintWarning() {
        _lastFingerprintWarningVisible.value = false
    }

    fun disableFingerprint() {
        _progressDialogVisible.value = true

        // The trailing false is passed to the helper as is. On failure the switch is put back to
        // on.
        settingsHelper.disable(Setting.FINGERPRINT, {
            _progressDialogVisible.value = false
            _fingerprintSwitchValue.value = false

        }, {
            _progressDialogVisible.value = false
            _fingerprintSwitchValue.value = true

            _errorDialog.value = ErrorDialog(QuickAccessStrings.errorTitle(),
                    it.errorMessage(),
                    positiveAction = {},
                    negativeAction = {})
        }, false)
    }

    private fun initPasscodePreference() {
        _passcodeVisible.value = settingsHelper.passcodeSettings().isFeatureVisible
        // When this is reached from init, the field is not yet set, so the else branch builds a
        // PasscodeSettings from the stored flag before loading.
        if (::passcode.isInitialized) {
            setUpPasscodeUI()
        } else {
            passcode = PasscodeSettings()
            passcode.status =
                    if (settingsHelper.passcodeSettings().isEnabledByUser) PasscodeSettings.PasscodeStatus.enabled
                    else PasscodeSettings.PasscodeStatus.disabled
            // The passcode UI is first built from the stored isEnabledByUser flag, then again from
            // the loaded passcode once it replaces the field.
            loadPasscodeFromConfig { setUpPasscodeUI() }
        }
    }

    fun onPasscodeSwitchClicked(checked: Boolean) {
        if (checked) {
            authenticate(Setting.PASSCODE, {
                clearDialog()
                enablePasscode()
            }, {
                clearDialog()
                _passcodeSwitchValue.value = false
            })
        } else {
            disablePasscode()
        }
    }

    /**
     * A missing passcode sends the user to creation and leaves the switch off;
     * onEnteredNewPasscode later calls this method again with the new passcode in the field.
     */
    private fun enablePasscode() {
        if (PasscodeHelper.isPasscodeMissing(passcode)) {
            _passcodeSwitchValue.value = false
            navigateToPasscodeCreation.call()
        } else {
            if(!::passcode.isInitialized) {
                passcode = PasscodeSettings()
            }
            passcode.status = PasscodeSettings.PasscodeStatus.enabled
            settingsHelper.enablePasscode(
                    passcode,
                    { newPasscode -> onUpdatePasscodeSuccess(newPasscode) },
                    { showPasscodeUpdateError(true, it) })
        }

    }

    private fun disablePasscode() {
        // Skips the call when the status is already disabled, so a repeated off click sends
        // nothing. The passcode values are cleared before the object is handed to the helper.
        if (passcode.status != PasscodeSettings.PasscodeStatus.disabled) {
            passcode.status = PasscodeSettings.PasscodeStatus.disabled
            passcode.passcode = null
            passcode.newPasscode = null

            settingsHelper.disablePasscode(
                    passcode,
                    { newPasscode -> onUpdatePasscodeSuccess(newPasscode) },
                    { showPasscodeUpdateError(false, it) })
        }
    }

    fun onChangePasscodeButtonClicked() {
        // Posts the same object held in the field, so edits made through the event reach this view
        // model's passcode.
        navigateToPasscodeUpdate.value = passcode
    }

    fun onEnteredNewPasscode(userPasscode: PasscodeSettings) {
        // The new passcode is adopted as current and enabled on the server.
        passcode = userPasscode
        passcode.status = PasscodeSettings.PasscodeStatus.enabled
        enablePasscode()
    }

    // success runs right after the load is started, and again once the loaded passcode is in
    private fun loadPasscodeFromConfig(success: () -> Unit) {
        _progressDialogVisible.value = true
        settingsHelper.passcodeSettings().loadPasscode({
            _progressDialogVisible.value = false
            passcode = it
            success()
        }, {
            _progressDialogVisible.value = false

            // The load error is shown only when this access check allows it; otherwise a failed
            // load just hides the progress flag.
            if (accessManager.isAccessAllowed("mbank.authentication.passcode")) {
                _errorDialog.value = ErrorDialog(QuickAccessStrings.errorTitle(),
                        it.message ?: "",
                        positiveAction = {},
                        negativeAction = {})
            }
        })
        success()
    }

    /**
     * The one result of PasscodeHelper.isEnabled drives the label, the switch and the stored flag.
     * An enabled passcode also disables fingerprint.
     */
    private fun setUpPasscodeUI() {
        _passcodeChangeLabelVisible.value = PasscodeHelper.isEnabled(passcode)
        _passcodeSwitchValue.value = PasscodeHelper.isEnabled(passcode)
        settingsHelper.passcodeSettings().isEnabledByUser = PasscodeHelper.isEnabled(passcode)
        if (PasscodeHelper.isEnabled(passcode)) {
            disableFingerprint()
        }
    }

    /**
     * Hides progress, stores the helper's returned object in the field, then sets the UI from its
     * status. Only the enabled branch clears the fingerprint switch, and it changes just the
     * switch value, not the fingerprint setting.
     */
    private fun onUpdatePasscodeSuccess(updatedPasscode: PasscodeSettings) {
        _progressDialogVisible.value = false
        passcode = updatedPasscode
        if (updatedPasscode.status == PasscodeSettings.PasscodeStatus.enabled) {
            _passcodeChangeLabelVisible.value = true
            _passcodeSwitchValue.value = true
            settingsHelper.passcodeSettings().isEnabledByUser = true
            _fingerprintSwitchValue.value = false
        } else {
            _passcodeSwitchValue.value = false
            _passcodeChangeLabelVisible.value = false
            settingsHelper.passcodeSettings().isEnabledByUser = false
        }
    }

    /**
     * rollback is true when enabling failed and false when disabling failed. The positive button
     * sets the status to the opposite of what was attempted: a failed enable (rollback true) marks
     * the passcode disabled, and a failed disable (rollback false) marks it enabled. The switch
     * and label are cleared in both cases.
     */
    private fun showPasscodeUpdateError(rollback: Boolean, e: Exception) {
        _progressDialogVisible.value = false
        _passcodeChangeLabelVisible.value = false
        _passcodeSwitchValue.value = false

        _errorDialog.value = ErrorDialog(title = QuickAccessStrings.errorTitle(),
                message = e.message!!,
                positiveAction = {
                    passcode.status =
                            if (rollback) PasscodeSettings.PasscodeStatus.disabled else PasscodeSettings.PasscodeStatus.enabled
                },
                negativeAction = {})
    }

    /**
     * Lets the view set the fingerprint switch without going through authentication or the
     * settings helper.
     */
    fun setFingerprintSwitchValue(boolean: Boolean) {
        _fingerprintSwitchValue.value = boolean
    }

    private fun clearDialog() {
        _errorDialog.value = null
    }

    class ErrorDialog(
        val title: String?,
        val message: String = "",
        val positiveAction: () -> Unit,
        val negativeAction: () -> Unit
    ) {
        /**
         * Starts false; this class never reads or changes it.
         */
        var isDismissed: Boolean = false
    }
}
