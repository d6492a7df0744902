/*
 * Shows a pending transfer for the user to approve or cancel. On view creation it passes the
 * fragment's input TransferData to a ViewModel shared with the host activity, builds the
 * components, then subscribes to the ViewModel's LiveData outputs. Accept and cancel clicks from
 * the base class go to the ViewModel. The ViewModel answers with loading state, web content,
 * navigation targets, a step-up authentication request or dialog data, and the observers turn each
 * of these into a UI action.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

class ApproveTransferFragment : TransferBaseFragment() {

    /**
     * The provider is scoped to the activity, so every fragment in that activity gets the same
     * ApproveViewModel. The lazy block runs on first access, which is in onViewCreated, and
     * activity!! throws if the fragment is detached at that point.
     */
    private val approveViewModelDelegate = lazy {
        ViewModelProvider(activity!!).get(ApproveViewModel::class.java)
    }

    private val approveViewModel: ApproveViewModel by approveViewModelDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if inputData is not a TransferData. This call must run before any cancel
        // click, because onCancelClicked reads transferData from the ViewModel.
        approveViewModel.setTransferData(inputData as TransferData)
        approveViewModel.setComponents()
        registerObservers()
    }

    override fun onAcceptClicked() {
        approveViewModel.approveTransferClicked()
    }

    override fun onCancelClicked() {
        // The id comes from the transfer data stored by setTransferData, not from the fragment's
        // own input.
        val transferId = approveViewModel.transferData.transfer.id
        approveViewModel.cancelTransferClicked(transferId)
    }

    // Leaves the step-up authentication flow when the host supports navigation
    private fun exitStepUpFlow(hostContext: Context) {
        // Any other context is ignored, so no flow is finished.
        if (hostContext is NavigationHost) {
            Navigator.finishFlow(hostContext, AuthNavigator.Action.CANCEL, "step.up.flow")
        }
    }

    private fun registerObservers() {
        approveViewModel.loading.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean?) {
                // A null emission matches neither branch and leaves the loading indicator as it
                // is.
                if (value == true) {
                    mBankNavViewModel.showLoading()
                } else if (value == false) {
                    mBankNavViewModel.hideLoading()
                }
            }
        })

        approveViewModel.setContentInWebView.observe(this, object : Observer<String?> {
            override fun onChanged(content: String?) {
                if (content != null) {
                    setContentInWebView(content)
                }
            }
        })

        approveViewModel.navigateFinish.observe(this, object : Observer<Unit> {
            override fun onChanged(value: Unit) {
                ErrorNotifier.showError(activity)
            }
        })

        // The confirmation is built from the emitted TransferData. A null emission is ignored.
        approveViewModel.navigateFinishWithPosAck.observe(this, object : Observer<TransferData?> {
            override fun onChanged(transferData: TransferData?) {
                if (transferData != null) {
                    Navigator.navigate(activity, approveViewModel.createConfirmation(transferData))
                }
            }
        })

        approveViewModel.navigateFinishWithStepUp.observe(this, object : Observer<AuthNavigator.Action> {
            override fun onChanged(action: AuthNavigator.Action) {
                Navigator.finishFlow(activity, action, "step.up.flow")
            }
        })

        approveViewModel.navigateFinishWithFINotice.observe(this, object : Observer<TransferActionStatus> {
            override fun onChanged(status: TransferActionStatus) {
                Navigator.finishFlow(activity, status, "notice.flow")
            }
        })

        // The emitted transfer id starts a step-up challenge. Each callback first leaves the
        // step-up flow. Cancel then cancels the emitted id, and success or error calls
        // approveTransferClicked again.
        approveViewModel.callAuthorize.observe(this, object : Observer<String?> {
            override fun onChanged(transferId: String?) {
                if (transferId != null) {
                    AuthNavigator.authenticate(context, AuthNavigator.Challenge.STEP_UP_CHALLENGE, object : StepUpCallback {
                        override fun onSuccess(context: Context) {
                            exitStepUpFlow(context)
                            approveViewModel.approveTransferClicked()
                        }
                        override fun onError(context: Context) {
                            exitStepUpFlow(context)
                            approveViewModel.approveTransferClicked()
                        }
                        override fun onCancel(context: Context) {
                            exitStepUpFlow(context)
                            approveViewModel.cancelTransferClicked(transferId)
                        }
                    }, this@ApproveTransferFragment)
                }
            }
        })

        approveViewModel.exceptionDialogs.observe(this, object : Observer<DialogState.Error?> {
            override fun onChanged(errorState: DialogState.Error?) {
                if (errorState != null) {
                    // The retry action is wrapped in a Runnable only when onRetry returns one,
                    // otherwise null is passed. When the handler returns false, the state's own
                    // fallback runs instead.
                    val resolved = ErrorHandler().handle(errorState.exception(), activity,
                        errorState.onRetry()?.let { Runnable(it) })
                    if (!resolved) {
                        errorState.fallback().invoke()
                    }
                }
            }
        })

        approveViewModel.messageDialogs.observe(this, object : Observer<DialogState.Dialog?> {
            override fun onChanged(dialogData: DialogState.Dialog?) {
                if (dialogData != null) {
                    // A null title is shown as an empty string. Confirming runs onConfirm first
                    // and then dismisses with true.
                    showAlertDialogFragment(dialogData.title() ?: "", dialogData.message(), dialogData.buttonText(), {
                        dialogData.onConfirm().invoke()
                        dialogData.dismiss(true)
                    })
                }
            }
        })
    }
}
