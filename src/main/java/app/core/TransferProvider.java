/*
 * Declares the transfer calls as plain blocking methods that return their result directly.
 * TransferService wraps them so that callers get a task and a callback instead. The WithFilter
 * variants take the same request plus a filter string.
 */
package app.core;

/** Back end of {@link TransferService}: the transfer calls of the bank's REST API. */
public interface TransferProvider extends Provider {
    ScheduleHolder getSchedule(ScheduleRequest request);

    TransfersResponse getTransfers(TransfersRequest request);

    TransferDetails getTransfer(TransferRequest request);

    RemoveStagedResponse removeStaged(RemoveStagedRequest request);

    RemoveStagedResponse removeStagedWithFilter(String filter, RemoveStagedRequest request);

    UpdateTransferResponse updateTransfer(UpdateTransferEnvelope envelope);

    UpdateTransferResponse updateTransferWithFilter(String filter, UpdateTransferEnvelope envelope);

    /** Deletes the transfer the request names. */
    DeleteTransferResponse getTransferDetails(DeleteTransferRequest request);
}
