/*
 * Finishes a step-up authentication by selecting the credential method, showing a loader and, when
 * the session is valid and the user enabled fingerprint, verifying and then enabling it. Every
 * path ends in one shared completion block. That block passes control to the callback handler if
 * one exists, otherwise finishing the flow as a step-up success. It then clears navigation, resets
 * the access manager and marks the session inactive.
 */
package app.core

import com.lanmetec.mbank.app.ui.support.settings.SettingException
import com.lanmetec.mbank.authentication.ui.di.Injection

class FinishStepUpAuthenticationCommand @JvmOverloads constructor(
    var view: AuthenticationView?,
    var data: AuthenticationInputData?,
    var accessManager: IAccessManager = AccessManager.getInstance(),
    var sessionManager: SessionManager = Injection.INSTANCE.provideSessionManager(),
    var settingsHelper: SettingsHelper,
) : AuthCommand {
    override fun execute() {
        accessManager.selectMethod(AuthenticationMethod.CRED)
        // Each branch below invokes this exactly once, so the loader is dismissed and state is
        // cleaned up whatever the outcome.
        val finalCommand: () -> Unit = {
            view?.dismissLoader()
            if (data?.callbackHandler != null) {
                // Buttons are disabled before the handler runs, so the user cannot act again while
                // the callback proceeds.
                view?.enableContinueButton(false)
                view?.enableCancelButton(false)
                data?.callbackHandler?.handle()
            } else {
                view?.finishAuthenticationFlow(
                    AuthNavigator.Action.SUCCESS,
                    FlowType.STEP_UP.flowId,
                )
            }
            AuthNavigator.clear()
            accessManager.reset()
            sessionManager.setActive(false)
        }

        view?.showLoader()

        // An invalid session skips fingerprint setup and all messages, going straight to
        // completion.
        if (sessionManager.isSessionValid()) {
            if (settingsHelper.fingerprintSettings().isEnabledByUser) {
                // The fingerprint method is verified first and then applied; either step may fail.
                settingsHelper.verify(Setting.FINGERPRINT, success = {
                    settingsHelper.enable(Setting.FINGERPRINT, success = {
                        view?.showDelayedPosAck(AuthMessages.getPosAckMessage())
                        finalCommand.invoke()
                    }, failure = { exception: SettingException ->
                            view?.showDelayedErrorMessage(exception.message)
                            finalCommand.invoke()
                        })
                }, failure = { exception: SettingException ->
                        view?.showDelayedErrorMessage(exception.message)
                        finalCommand.invoke()
                    })
            } else {
                view?.showDelayedErrorMessage(AuthMessages.sessionErrorMessage())
                finalCommand.invoke()
            }
        } else {
            finalCommand.invoke()
        }
    }
}
