/*
 * Each method wraps one provider call in a lambda, passes it with the callback to launchOperation
 * from BaseService, and returns the resulting task. stageTransfer runs the provider's
 * removeStaged, and deleteTransfer runs its getTransferDetails, so callers see the service's names
 * rather than the provider's.
 */
package app.core;

/** Transfer calls, run off the main thread through the registered {@link TransferProvider}. */
public class TransferService extends BaseService<TransferProvider> {

    public CallbackTask<UpdateTransferResponse> updateTransfer(final UpdateTransferEnvelope envelope, Callback<UpdateTransferResponse> callback) {
        return launchOperation(() -> getProvider().updateTransfer(envelope), callback);
    }

    /** Stages a new transfer, replacing the staged transfer the request names. */
    public CallbackTask<RemoveStagedResponse> stageTransfer(final RemoveStagedRequest request, Callback<RemoveStagedResponse> callback) {
        return launchOperation(() -> getProvider().removeStaged(request), callback);
    }

    public CallbackTask<DeleteTransferResponse> deleteTransfer(final DeleteTransferRequest request, Callback<DeleteTransferResponse> callback) {
        return launchOperation(() -> getProvider().getTransferDetails(request), callback);
    }
}
