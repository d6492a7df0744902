/*
 * Base presenter that finishes or cancels a login or step-up flow for whatever view is attached.
 * onAuthenticationComplete picks the authentication method in accessManager and starts
 * authentication, passing this presenter as the listener. The final-authorization callbacks then
 * save or clear the stored user and company IDs and run a finishing command that depends on the
 * view's flow. Cancelling a normal flow ends the session and reruns device registration and
 * authorization. Cancelling a step-up flow hands off to the input's callback handler or to
 * navigation instead.
 */
package app.core

import com.lanmetec.cpas.authentication.model.AuthenticationProcess

/**
 * Abstract base class for Presenters that dabble with the login or step up flows.
 */
abstract class AuthenticationPresenter<V : AuthenticationView>(
    var view: V? = null,
    var authenticationInputData: AuthenticationInputData,
    var authenticationManager: AuthenticationManager,
    var accessManager: IAccessManager,
    var sessionManager: SessionManager,
    var settingsHelper: SettingsHelper,
    var configuration: ConfigManager
) : AuthenticationListener, FinalAuthorizationListener {

    /**
     * This is rebuilt on every read, so it follows the view's current flow. A null view or any
     * flow other than NORMAL produces the step-up command.
     */
    private val finishAuthenticationCommand: AuthCommand
        get() {
            return if (view?.getFlow() == FlowType.NORMAL) {
                FinishAuthenticationCommand(view, accessManager, sessionManager, settingsHelper, configuration)
            } else {
                // This only applies when finishing step-up
                FinishStepUpAuthenticationCommand(
                    view, authenticationInputData, accessManager, sessionManager, settingsHelper
                )
            }
        }

    /**
     * When the stored flag is set, the action goes to the sign-off message rather than running
     * here. The flag is then removed, so the message appears once. With no flag, the action runs
     * at once.
     */
    fun checkIfUserHasBeenSignedOff(action: (() -> Unit)? = null) {
        if(configuration.getBoolean("hasBeenSignedOff", false)) { view?.showSignOffErrorMessage(action)
            configuration.remove("hasBeenSignedOff") }
        else { action?.invoke() }
    }

    fun cancelAuthorizationFlow(callback: (() -> Unit)? = null) {
        when (view?.getFlow()) {
            // With no view attached, nothing happens and the callback is never invoked.
            null -> return
            FlowType.NORMAL -> {
                sessionManager.endSession()
                startAuthenticationFlow(callback)
            }
            FlowType.STEP_UP -> {
                // Step-up cancellation goes to the callback handler when one exists. Only without
                // a handler does the view navigate with CANCEL.
                if (authenticationInputData.callbackHandler != null) {
                    authenticationInputData.callbackHandler?.cancel()
                } else {
                    view?.navigate(AuthNavigator.Action.CANCEL)
                }
            }
        }
    }

    /**
     * Chains registerDevice, startAuthorize and finalAuthorize, each starting inside the previous
     * one's success path. Each failure branch and the final success branch invoke the callback, so
     * the caller resumes however the chain ends.
     */
    private fun startAuthenticationFlow(callback: (() -> Unit)? = null) {
        authenticationManager.registerDevice(
            {
                authenticationManager.startAuthorize(object : StartAuthorizationListener {
                    override fun onAuthorizationStarted() {
                        authenticationManager.finalAuthorize(
                            MBankAuthorizationRequest(
                                sessionManager.getRequestData(), null
                            ),
                            object : FinalAuthorizationListener {
                                override fun onFinalAuthorizationComplete() {
                                    callback?.invoke()
                                }

                                override fun onFinalAuthorizationError(exception: Exception) {
                                    callback?.invoke()
                                }
                            })
                    }

                    override fun onError(exception: Exception) {
                        callback?.invoke()
                    }
                })
            },
            { _: Exception ->
                callback?.invoke()
            }
        )
    }

    fun onAuthenticationComplete() {
        // CRED is the default. It is replaced by DEVICE only in the NORMAL flow when the process
        // name equals "device_mbank" ignoring case. A null process gives a null name, and the
        // comparison is false.
        accessManager.setMethod(AuthenticationMethod.CRED)
        if (view?.getFlow() == FlowType.NORMAL) {
            if (authenticationInputData.authenticationProcess?.name.equals(
                    "device_mbank",
                    true)
            ) {
                accessManager.setMethod(AuthenticationMethod.DEVICE)
            }
        }

        authenticationManager.authenticate(
            MBankAuthenticationRequest(sessionManager.getRequestData()),
            this)
    }

    override fun onFinalAuthorizationComplete() {
        view?.dismissLoader()
        // Only credential logins touch the saved IDs. Each staged "...Tosave" value is copied into
        // its saved key when the session asks for it; otherwise the saved key is removed.
        if (accessManager.getMethod() == AuthenticationMethod.CRED) {
            if (DigitalSession.get().shouldSaveUserId) {
                configuration.put(
                    "mbank.authentication.id",
                    configuration.getString("mbank.authentication.userIdTosave", null))
            }
            else {
                configuration.remove("mbank.authentication.id")
            }

            if (DigitalSession.get().shouldSaveCompanyId) {
                configuration.put(
                    "mbank.authentication.companyId",
                    configuration.getString("mbank.authentication.companyIdTosave", null))
            }
            else {
                configuration.remove("mbank.authentication.companyId")
            }
        }

        // This runs after the saved IDs are updated, whichever method was used.
        finishAuthenticationCommand.execute()
    }

    override fun onFinalAuthorizationError(exception: Exception) {
        view?.dismissLoader()
        val title =
            LocalizedStrings.get("lang.common.title.applicationError", "Application error")
        val message = LocalizedStrings.get(
            "lang.authentication.message.errorAuth",
            "The mobile application is currently unavailable. Please contact us for assistance."
        )
        // The back navigation runs only from the message's callback, after the user dismisses the
        // error.
        view?.showErrorMessage(title, message) {
            view?.navigateBack("authentication.signon.target")
        }
    }
}
