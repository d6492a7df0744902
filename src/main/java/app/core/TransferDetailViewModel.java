/*
 * Drives the transfer detail screen through LiveData streams the view observes: progress, a close
 * event, an error dialog event and an alert. cancelTransfer sends the delete request and clears
 * progress when the call ends either way. It then fires either the close event or the error
 * dialog. The error dialog carries the action that builds the alert, and the alert's Retry calls
 * cancelTransfer again with the same id.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

/**
 * The transfer detail screen's work: cancelling a scheduled transfer through TransferService.
 * Progress shows while the call runs; success closes the screen; a failure offers the error with
 * a retry, unless a message is already shown.
 */
public class TransferDetailViewModel extends DialogState {
    static final String MESSAGE_DIALOG = "dialog.message";

    /**
     * The service is looked up from PluginRegistry once, when the view model is created.
     */
    private final TransferService transferService = PluginRegistry.getInstance().get(TransferService.class);
    private final MutableLiveData<Boolean> progress = new MutableLiveData<>();
    private final SingleLiveEvent<Unit> closeEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<DialogState.Error> dialogEvent = new SingleLiveEvent<>();
    private final MutableLiveData<DialogState.Alert> alertEvent = new MutableLiveData<>();

    public MutableLiveData<Boolean> getProgress() {
        return progress;
    }

    public SingleLiveEvent<Unit> getCloseEvent() {
        return closeEvent;
    }

    public SingleLiveEvent<DialogState.Error> getDialogEvent() {
        return dialogEvent;
    }

    public MutableLiveData<DialogState.Alert> getAlertEvent() {
        return alertEvent;
    }

    public void cancelTransfer(final String transferId) {
        // LiveData.setValue must run on the main thread, so this method and the callbacks below
        // rely on being called there.
        progress.setValue(true);
        DeleteTransferRequest request = new DeleteTransferRequest();
        request.setTransferId(transferId);
        transferService.deleteTransfer(request, new Callback<DeleteTransferResponse>() {
            @Override
            public void onSuccess(DeleteTransferResponse result) {
                progress.setValue(false);
                closeEvent.call();
            }

            @Override
            public void onError(final Exception e) {
                progress.setValue(false);
                dialogEvent.setValue(new DialogState.Error(MESSAGE_DIALOG, () -> {
                    // The exception's own message is shown when it has one; a null message falls
                    // back to the localized cancel-failure text. The OK action does nothing.
                    alertEvent.setValue(new DialogState.Alert(LocalizedStrings.get("lang.common.label.error", "Error"),
                            e.getMessage() != null ? e.getMessage() : LocalizedStrings.get("lang.error.1512", "The transfer could not be canceled at this time. Try again or come back later."),
                            LocalizedStrings.get("lang.common.action.ok", "OK"), () -> Unit.INSTANCE,
                            LocalizedStrings.get("lang.common.action.retry", "Retry"), () -> {
                                cancelTransfer(transferId);
                                return Unit.INSTANCE;
                            }));
                    return Unit.INSTANCE;
                }));
            }
        });
    }
}
