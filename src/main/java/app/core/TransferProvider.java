package app.core;

/** Back end of {@link TransferService}: the transfer calls of the bank's REST API. */
public interface TransferProvider extends Provider {
    UpdateTransferResponse updateTransfer(UpdateTransferEnvelope envelope);

    UpdateTransferResponse updateTransferWithFilter(String filter, UpdateTransferEnvelope envelope);

    /** Deletes the transfer the request names. */
    DeleteTransferResponse getTransferDetails(DeleteTransferRequest request);
}
