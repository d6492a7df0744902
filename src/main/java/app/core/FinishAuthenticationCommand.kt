/*
 * Finishes the login flow once earlier authentication steps are done. It hides the view's root and
 * reads two configuration flags. When both flags are on, it sends the view to the
 * device-enrollment step. Otherwise it shows a loader and calls `accessManager.authenticate`. On
 * success it may verify and enable fingerprint and store a message through `Navigator.setTarget`,
 * then runs one shared success routine; on error it restores the view and clears the session's
 * authenticating flag.
 */
package app.core

import com.lanmetec.mbank.app.ui.support.settings.SettingException
import com.lanmetec.mbank.authentication.ui.di.Injection

/**
 * `view` is nullable and every use of it is a safe call, so a null view skips only the UI work
 * while the access-manager and session calls still run.
 */
class FinishAuthenticationCommand @JvmOverloads constructor(
    var view: AuthenticationView?,
    var accessManager: IAccessManager = AccessManager.getInstance(),
    var sessionManager: SessionManager = Injection.INSTANCE.provideSessionManager(),
    var settingsHelper: SettingsHelper,
    var configuration: ConfigManager = ConfigManager.getInstance()
) : AuthCommand {

    override fun execute() {
        view?.setRootVisibility(false)

        // The pending flow is cleared for every view except `PhoneNumberEnrollFragment`, which
        // keeps it.
        if (view !is PhoneNumberEnrollFragment)
            AuthNavigator.clearFlow()

        val phoneEnrollmentRequired =
            configuration.getBoolean("com.lanmetec.cpas.phone.number.enrollment.required", true)
        val phoneNumberRequired =
            configuration.getBoolean("mbank.registration.phone.number.required", true)

        // Both flags default to true when the key is missing, so `authenticate` runs only if
        // configuration sets at least one of them to false; for example, enrollment true and phone
        // number false leads to authentication.
        if (phoneEnrollmentRequired && phoneNumberRequired) {
            EnrollmentStep.ENROLL_DEVICE.run {
                // The target is looked up from `ENROLL_DEVICE` using the current view's `flow`, so
                // the destination depends on the flow the view reports.
                view?.let { view -> view.navigateTo(getViewTarget(view.flow)) }
            }
        } else {

            // Shared by every success branch: it dismisses the loader, launches the success
            // intent, finishes the flow, clears the authenticating flag and only then sends the
            // "successLogin" event.
            val successCallback = {
                view?.dismissLoader()
                view?.launch(AuthNavigator.successIntent())
                AuthNavigator.finishFlow()
                sessionManager.setAuthenticating(false)
                view?.notifyAuthenticationUIEvent("successLogin")
            }

            view?.showLoader()

            accessManager.authenticate(object : Callback<Any> {
                override fun onSuccess(result: Any?) {

                    // If the session is no longer marked as authenticating, the fingerprint setup
                    // is skipped and login completes directly.
                    if (sessionManager.isAuthenticating) {
                        if (settingsHelper.settings.isFingerprintAvailable) {
                            // Fingerprint is first verified and then enabled; a failure at either
                            // step stores the exception message under the error-dialog key and
                            // still calls `successCallback`, so a fingerprint problem never stops
                            // the login.
                            settingsHelper.verify(
                                Setting.FINGERPRINT,
                                {
                                    // Once the method is set, it still has to be enabled
                                    settingsHelper.enable(
                                        Setting.FINGERPRINT,
                                        {
                                            Navigator.setTarget(
                                                "arg_posack_message",
                                                AuthMessages.getPosAckMessage()
                                            )
                                            successCallback()
                                        },
                                        { exception: SettingException ->
                                            Navigator.setTarget(
                                                "arg_error_dialog_message",
                                                exception.message
                                            )
                                            successCallback()
                                        }
                                    )
                                },
                                { exception: SettingException ->
                                    Navigator.setTarget(
                                        "arg_error_dialog_message",
                                        exception.message
                                    )
                                    successCallback()
                                }
                            )

                        } else {
                            // When fingerprint is not available, a generic error message is stored
                            // for the next screen, but login still completes.
                            Navigator.setTarget(
                                "arg_error_dialog_message",
                                AuthMessages.getGenericErrorMessage()
                            )
                            successCallback()
                        }
                    } else {
                        successCallback()
                    }
                }

                // The root was hidden at the start of `execute`, so it is shown again here, and
                // the authenticating flag is cleared; there is no navigation on failure.
                override fun onError(e: Exception?) {
                    view?.dismissLoader()
                    view?.setRootVisibility(true)
                    sessionManager.setAuthenticating(false)
                }
            })
        }
    }

}
