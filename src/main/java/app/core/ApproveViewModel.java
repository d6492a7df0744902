/*
 * Drives the approval screen for one held transfer, whose transferData must be set before any
 * method that reads it, or an uninitialized-property exception is thrown. setComponents publishes
 * the transfer content as HTML, approveTransferClicked sends an update with status confirmed, and
 * cancelTransferClicked deletes the transfer when scheduled transfers are enabled. Results reach
 * the screen only through observable values: navigation events, a re-authorize request and dialog
 * states. The dialogs' actions call back into cancel or finish. Cancel raises loading on both the
 * shared indicator and the inherited loading value, while approve raises only the inherited one.
 */
package app.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmetec.cpf.core.exception.CPFRuntimeException;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApproveViewModel extends TransferViewModel {

    /**
     * Null until assigned through the setter or directly; the getter throws instead of returning
     * null.
     */
    @NotNull
    public TransferData transferData;
    /**
     * Looked up once from the plugin registry when the view model is constructed, then used for
     * both the delete and the update calls.
     */
    private final TransferService transferService = PluginRegistry.getInstance().get(TransferService.class);
    /**
     * Mutable backing value, exposed read-only through getSetContentInWebView so only this class
     * can post HTML.
     */
    private final MutableLiveData<String> _setContentInWebView = new MutableLiveData<>();
    @NotNull
    private final SingleLiveEvent<TransferActionStatus> navigateFinishWithFINotice = new SingleLiveEvent<>();
    /**
     * Carries CANCEL after a successful delete and SUCCESS after an accepted approval.
     */
    @NotNull
    private final SingleLiveEvent<AuthNavigator.Action> navigateFinishWithStepUp = new SingleLiveEvent<>();
    /**
     * Fired by error-dialog actions that close the screen without a result.
     */
    @NotNull
    private final SingleLiveEvent<Unit> navigateFinish = new SingleLiveEvent<>();
    /**
     * Receives the updated transfer data after an accepted approval, immediately after the SUCCESS
     * step-up event.
     */
    @NotNull
    private final SingleLiveEvent<TransferData> navigateFinishWithPosAck = new SingleLiveEvent<>();
    /**
     * Carries the transfer id when approval fails with HTTP status 401 and code 9999, so the
     * screen can authorize and retry.
     */
    @NotNull
    private final SingleLiveEvent<String> callAuthorize = new SingleLiveEvent<>();

    /**
     * Throws UninitializedPropertyAccessException rather than returning null when no transfer data
     * has been set.
     */
    @NotNull
    public final TransferData getTransferData() {
        TransferData transferData = this.transferData;
        if (transferData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transferData");
        }
        return transferData;
    }

    /**
     * Rejects null, so after this call the getter can no longer throw.
     */
    public final void setTransferData(@NotNull TransferData transferData) {
        Intrinsics.checkParameterIsNotNull(transferData, "<set-?>");
        this.transferData = transferData;
    }

    /**
     * Cancels the current transfer.
     */
    private final Unit cancelHeldTransfer() {
        TransferData transferData = this.transferData;
        if (transferData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transferData");
        }
        String id = transferData.getTransfer().getId();
        Intrinsics.checkExpressionValueIsNotNull(id, "transferData.transfer.id");
        // Goes through cancelTransferClicked, so nothing is sent when scheduled transfers are
        // disabled; returning Unit lets the dialog action classes call it directly.
        cancelTransferClicked(id);
        return Unit.INSTANCE;
    }

    private final boolean getAllowScheduledTransfers() {
        // Read from configuration on every call, with true passed as the default value.
        return ConfigManager.getInstance().getBoolean("mbank.transfer.scheduled.transfer.enabled", true);
    }

    @NotNull
    public final LiveData<String> getSetContentInWebView() {
        return _setContentInWebView;
    }

    @NotNull
    public final SingleLiveEvent<TransferActionStatus> getNavigateFinishWithFINotice() {
        return navigateFinishWithFINotice;
    }

    @NotNull
    public final SingleLiveEvent<AuthNavigator.Action> getNavigateFinishWithStepUp() {
        return navigateFinishWithStepUp;
    }

    @NotNull
    public final SingleLiveEvent<Unit> getNavigateFinish() {
        return navigateFinish;
    }

    @NotNull
    public final SingleLiveEvent<TransferData> getNavigateFinishWithPosAck() {
        return navigateFinishWithPosAck;
    }

    @NotNull
    public final SingleLiveEvent<String> getCallAuthorize() {
        return callAuthorize;
    }

    public final void setComponents() {
        // Silently does nothing when no transfer data has been set. Example: content "Pay rent"
        // posts "<p>Pay rent</p>"; null content is appended by StringBuilder as the text "null".
        if (this.transferData != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<p>");
            TransferData transferData = this.transferData;
            if (transferData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("transferData");
            }
            String content = transferData.getContent();
            stringBuilder.append(content);
            stringBuilder.append("</p>");
            String htmlContent = stringBuilder.toString();
            _setContentInWebView.setValue(htmlContent);
        }
    }

    /**
     * Cancel transfer.
     *
     * @param transferId The transfer id.
     */
    public final void cancelTransferClicked(@NotNull String transferId) {
        Intrinsics.checkParameterIsNotNull(transferId, "transferId");

        // When the flag is off the whole call is a no-op: no loading state, no request and no
        // event.
        if (getAllowScheduledTransfers()) {
            LoadingIndicator.getInstance().setLoading(true);
            getLoading().setValue(true);
            Callback<DeleteTransferResponse> callback = new Callback<DeleteTransferResponse>() {
                @Override
                public void onSuccess(@NotNull DeleteTransferResponse deleteTransferResponse) {
                    Intrinsics.checkParameterIsNotNull(deleteTransferResponse, "deleteTransferResponse");
                    LoadingIndicator.getInstance().setLoading(false);
                    getLoading().setValue(false);
                    // Loading is cleared before the CANCEL event, so the screen never finishes
                    // while still showing progress.
                    getNavigateFinishWithStepUp().setValue(AuthNavigator.Action.CANCEL);
                }

                @Override
                public void onError(@NotNull final Exception e) {
                    Intrinsics.checkParameterIsNotNull(e, "e");
                    LoadingIndicator.getInstance().setLoading(false);
                    getLoading().setValue(false);

                    final class CancelCallAction extends Lambda implements Function0 {

                        CancelCallAction() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            emit();
                            return Unit.INSTANCE;
                        }

                        public final void emit() {
                            getNavigateFinish().setValue(Unit.INSTANCE);
                        }
                    }

                    final class HandleCancelErrorAction extends Lambda implements Function0 {

                        HandleCancelErrorAction() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            emit();
                            return Unit.INSTANCE;
                        }

                        public final void emit() {
                            alternateError(e);
                        }
                    }

                    // The error dialog gets two actions: one finishes the screen, the other turns
                    // the exception into a message dialog through alternateError. Which button
                    // runs which is decided by DialogState.Error.
                    getExceptionDialogs().setValue(new DialogState.Error(e, new CancelCallAction(), new HandleCancelErrorAction()));
                }
            };

            DeleteTransferRequest deleteRequest = new DeleteTransferRequest();
            // The delete request carries only the id; the version is not sent.
            deleteRequest.setTransferId(transferId);
            transferService.deleteTransfer(deleteRequest, callback);
        }
    }

    /**
     * Only CPFRuntimeException produces a dialog; any other exception type leaves the screen
     * unchanged. A null message always gives the 1512 text, checked before the code. A non-null
     * message with code 11 is replaced by the connectivity text. Example: code 11 with message
     * "timeout" shows the connectivity text, while code 11 with no message shows the 1512 text.
     */
    private final void alternateError(Exception e) {
        if (e instanceof CPFRuntimeException) {
            String message = ((CPFRuntimeException) e).getLocalizedMessage();

            if (message == null) {
                message = LocalizedStrings.getString("lang.error.1512", "The transfer could not be canceled at this time. Try again or come back later.");
            } else if (((CPFRuntimeException) e).getCode() == 11) {
                message = LocalizedStrings.getString("cpf.service.0011", "Connectivity across a network could not be established (CLIENT)");
            }

            displayError(message, new CancelOnErrorAction());
        }
    }

    /**
     * OK action of the alternateError dialog; it closes the screen instead of retrying the cancel.
     */
    final class CancelOnErrorAction extends Lambda implements Function0 {

        CancelOnErrorAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            emit();
            return Unit.INSTANCE;
        }

        public final void emit() {
            ApproveViewModel.this.getNavigateFinish().setValue(Unit.INSTANCE);
        }
    }

    public final void approveTransferClicked() {
        // Only the inherited loading value is raised here; the shared indicator is cleared later
        // by the dialog helpers on failure paths.
        getLoading().setValue(true);
        Callback<UpdateTransferResponse> callback = new Callback<UpdateTransferResponse>() {
            @Override
            public void onSuccess(@NotNull UpdateTransferResponse updateTransferResponse) {
                Intrinsics.checkParameterIsNotNull(updateTransferResponse, "updateTransferResponse");
                getLoading().setValue(false);

                // The server's copy of the request tells whether the transfer was accepted. If it
                // is null, nothing is shown beyond clearing loading.
                UpdateTransferRequest updateRequest = updateTransferResponse.getRequest();
                if (updateRequest != null) {
                    PostStatus postStatus = updateRequest.getPostStatus();

                    // Posted, pending and scheduled all count as accepted. Any other status,
                    // including confirmed echoed back, falls through to the 1503 dialog.
                    if ((postStatus == PostStatus.posted) || (postStatus == PostStatus.pending) || (postStatus == PostStatus.scheduled)) {
                        // The returned request replaces the stored transfer, so the local
                        // changeVersion is copied onto it first to keep it across the swap.
                        updateRequest.setChangeVersion(getTransferData().getTransfer().getChangeVersion());
                        getTransferData().setTransfer(updateRequest);
                        TransferData transferData = getTransferData();
                        AuthenticationMetadata metadata = updateTransferResponse.getMetadata();
                        Intrinsics.checkExpressionValueIsNotNull(metadata, "updateTransferResponse.metadata");
                        // The token from the response metadata is kept on the transfer data for
                        // whoever handles the acknowledgement event.
                        transferData.setToken(metadata.getToken());
                        getTransferData().setUpdateCount(1);
                        Boolean isRefreshCache = getTransferData().isRefreshCache();
                        Intrinsics.checkExpressionValueIsNotNull(isRefreshCache, "transferData.isRefreshCache");
                        boolean shouldRefreshCache = isRefreshCache.booleanValue();
                        // The configuration cache is reset only when the transfer data asks for
                        // it, before any navigation event fires.
                        if (shouldRefreshCache) {
                            ConfigManager.getInstance().resetCache();
                        }
                        // SUCCESS is emitted before the acknowledgement event, and both carry the
                        // same updated transfer data.
                        getNavigateFinishWithStepUp().setValue(AuthNavigator.Action.SUCCESS);
                        getNavigateFinishWithPosAck().setValue(getTransferData());
                        return;
                    }

                    final class CancelOnStatusErrorAction extends Lambda implements Function0 {

                        CancelOnStatusErrorAction() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            emit();
                            return Unit.INSTANCE;
                        }

                        public final void emit() {
                            cancelHeldTransfer();
                        }
                    }

                    // For an unaccepted status, the generic 1503 message is shown, and its OK
                    // cancels the held transfer.
                    showError1503(new CancelOnStatusErrorAction());
                }
            }

            @Override
            public void onError(@NotNull final Exception e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                getLoading().setValue(false);
                String message = e.getMessage();

                // Session expiry (401 with code 9999) triggers re-authorization for the same
                // transfer id instead of any error dialog.
                if ((e instanceof CPFRuntimeException) && (((CPFRuntimeException) e).getStatusCode() == 401) && (((CPFRuntimeException) e).getCode() == 9999)) {
                    getCallAuthorize().setValue(getTransferData().getTransfer().getId());
                    return;
                }

                // A non-null message is shown as is, and its OK cancels the held transfer.
                if (message != null) {
                    final class CancelOnMessageAction extends Lambda implements Function0 {

                        CancelOnMessageAction() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            emit();
                            return Unit.INSTANCE;
                        }

                        public final void emit() {
                            cancelHeldTransfer();
                        }
                    }

                    displayError(message, new CancelOnMessageAction());
                    return;
                }

                final class CancelOnExceptionAction extends Lambda implements Function0 {

                    CancelOnExceptionAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        emit();
                        return Unit.INSTANCE;
                    }

                    public final void emit() {
                        cancelHeldTransfer();
                    }
                }

                // With no message, the exception-based dialog is used; its actions lead either to
                // cancel or to the 1503 message whose OK also cancels.
                showError1503(e, new CancelOnExceptionAction());
            }
        };

        // Id and version come from the stored transfer, so the server can match the confirmation
        // against the version the user saw.
        UpdateTransferRequest updateRequest = new UpdateTransferRequest();
        TransferData transferData = this.transferData;
        if (transferData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transferData");
        }
        updateRequest.setId(transferData.getTransfer().getId());
        updateRequest.setPostStatus(PostStatus.confirmed);
        TransferData currentTransferData = this.transferData;
        if (currentTransferData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transferData");
        }
        updateRequest.setVersion(currentTransferData.getTransfer().getVersion());

        UpdateTransferEnvelope envelope = new UpdateTransferEnvelope();
        // The update service takes the request wrapped in an envelope rather than the bare
        // request.
        envelope.setRequest(updateRequest);

        transferService.updateTransfer(envelope, callback);
    }

    /**
     * Clears the shared loading indicator before posting the dialog. A null message becomes an
     * empty body, and the title and button fall back to English defaults when no localized string
     * exists.
     */
    private final void displayError(String message, final Function0<Unit> positiveAction) {
        LoadingIndicator.getInstance().setLoading(false);
        getMessageDialogs().setValue(new DialogState.Dialog(LocalizedStrings.getString("lang.common.label.error", "Error"),
                message != null ? message : "",
                LocalizedStrings.getString("lang.common.action.ok", "OK"), positiveAction));
    }

    /**
     * Posts an exception dialog with two actions: one cancels the current transfer by id, the
     * other opens the generic 1503 message dialog whose OK runs positiveAction.
     */
    private final void showError1503(final Exception e, final Function0<Unit> positiveAction) {
        LoadingIndicator.getInstance().setLoading(false);

        final class CancelTransferAction extends Lambda implements Function0 {

            CancelTransferAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                emit();
                return Unit.INSTANCE;
            }

            public final void emit() {
                ApproveViewModel viewModel = ApproveViewModel.this;
                // Read when the action runs, not when the dialog is built, so the id is that of
                // the transfer stored at that moment.
                String s = viewModel.getTransferData().getTransfer().getId();
                Intrinsics.checkExpressionValueIsNotNull(s, "transferData.transfer.id");
                viewModel.cancelTransferClicked(s);
            }
        }

        final class GenericErrorAction extends Lambda implements Function0 {

            GenericErrorAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                emit();
                return Unit.INSTANCE;
            }

            public final void emit() {
                showError1503(positiveAction);
            }
        }

        getExceptionDialogs().setValue(new DialogState.Error(e, new CancelTransferAction(), new GenericErrorAction()));
    }

    /**
     * Overload used when no exception is available; it shows the fixed 1503 text through
     * displayError with the given OK action.
     */
    private final void showError1503(final Function0<Unit> positiveAction) {
        LoadingIndicator.getInstance().setLoading(false);
        String message = LocalizedStrings.getString("lang.error.1503", "Your transfer could not be processed at this time. Try again or come back later.");
        displayError(message, positiveAction);
    }
}
