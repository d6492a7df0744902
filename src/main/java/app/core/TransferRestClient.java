package app.core;

import java.io.IOException;

/**
 * Transfer REST calls scoped by org code. Each call runs synchronously, and an IOException goes to
 * the error handler, which makes the method return null.
 */
public class TransferRestClient extends BaseHttpClientFactory<TransferRestClient.TransferService> implements TransferApi {
    private static final String PATH = "rest/api/transfer/v1/";
    private static final String REMOVE_STAGED = "removeStaged";

    @Override
    public ScheduleHolder getSchedule(ScheduleRequest request) {
        // Must run off the main thread, because the call blocks until the response arrives.
        aYC<ScheduleHolder> callSchedule = getService().getSchedule(AppUtils.getOrgCode(), request.getRefreshCache());
        ScheduleHolder result = null;
        try {
            result = callSchedule.ˋ().ʽ();
        } catch (IOException e) {
            getErrorHandler().handle(e);
        }
        return result;
    }

    @Override
    public TransfersResponse getTransfers(TransfersRequest request) {
        aYC<TransfersResponse> transfers = getService().getTransfers(AppUtils.getOrgCode(), request.getType(), request.getStartDate(), request.getEndDate(), request.getStart(), request.getCount(), request.getRefreshCache());
        TransfersResponse result = null;
        try {
            result = transfers.ˋ().ʽ();
        } catch (IOException e) {
            getErrorHandler().handle(e);
        }
        return result;
    }

    @Override
    public TransferDetails getTransfer(TransferRequest request) {
        // Passing refreshCache lets the caller force fresh data instead of cached data.
        aYC<TransferDetails> transfer = getService().getTransferWithRefresh(AppUtils.getOrgCode(), request.getTransferId(), request.getRefreshCache());
        TransferDetails result = null;
        try {
            result = transfer.ˋ().ʽ();
        } catch (IOException e) {
            getErrorHandler().handle(e);
        }
        return result;
    }

    @Override
    public RemoveStagedResponse removeStaged(RemoveStagedRequest request) {
        // A null filter leaves only the staged value in the passthru header.
        return removeStagedWithFilter(null, request);
    }

    @Override
    public RemoveStagedResponse removeStagedWithFilter(String filter, RemoveStagedRequest request) {
        // Builds the X-Passthru-Values header. Staged value "7" with no filter gives
        // "removeStaged=7". The filter is appended as-is, with no separator, so it must carry its
        // own.
        StringBuilder passthruSB = new StringBuilder();
        if (request.getStagedValue() != null) {
            passthruSB.append(REMOVE_STAGED);
            passthruSB.append("=");
            passthruSB.append(request.getStagedValue());
        }
        if (filter != null) {
            passthruSB.append(filter);
        }
        // With both stagedValue and filter null, the header is sent with an empty value.
        aYC<RemoveStagedResponse> removeStagedCall = getService().createTransfer(passthruSB.toString(), AppUtils.getOrgCode(), request.getBody());
        RemoveStagedResponse result = null;
        try {
            result = removeStagedCall.ˋ().ʽ();
        } catch (IOException e) {
            getErrorHandler().handle(e);
        }
        return result;
    }

    @Override
    public UpdateTransferResponse updateTransfer(UpdateTransferEnvelope envelope) {
        return updateTransferWithFilter(null, envelope);
    }

    @Override
    public UpdateTransferResponse updateTransferWithFilter(String filter, UpdateTransferEnvelope envelope) {
        aYC<UpdateTransferResponse> updateTransferCall;
        // Without a filter, the call that sends no passthru header is used. Both calls go to the
        // same transfer path.
        if (filter == null) {
            updateTransferCall = getService().getTransfer(AppUtils.getOrgCode(), envelope.getBody().getTransferId(), envelope.getBody());
        } else {
            updateTransferCall = getService().updateTransfer(filter, AppUtils.getOrgCode(), envelope.getBody().getTransferId(), envelope.getBody());
        }
        UpdateTransferResponse result = null;
        try {
            result = updateTransferCall.ˋ().ʽ();
        } catch (IOException e) {
            getErrorHandler().handle(e);
        }
        return result;
    }

    @Override
    public DeleteTransferResponse getTransferDetails(DeleteTransferRequest request) {
        // Despite the method name, this issues deleteTransfer for the request's transfer id.
        aYC<DeleteTransferResponse> deleteTransferCall = getService().deleteTransfer(AppUtils.getOrgCode(), request.getTransferId());
        DeleteTransferResponse result = null;
        try {
            result = deleteTransferCall.ˋ().ʽ();
        } catch (IOException e) {
            getErrorHandler().handle(e);
        }
        return result;
    }

    @Override
    public String getBaseUrl() {
        // PATH is relative and ends in "/" so that service paths such as "{orgcode}/transfers"
        // append directly.
        return AppUtils.getServerUrl() + PATH;
    }

    @Override
    public Class<TransferService> getServiceClass() {
        return TransferService.class;
    }

    /**
     * Every path is templated by org code. Transfer-specific calls also substitute the transfer
     * id.
     */
    protected interface TransferService {
        @aZj(ॱ = "{orgcode}/transfers")
        aYC<TransfersResponse> getTransfers(@aZt(ˊ = "orgcode") String orgCode, @aZu(ॱ = "type") StatementModels.Filter filter, @aZu(ॱ = "startDate") String startDate, @aZu(ॱ = "endDate") String endDate, @aZu(ॱ = "start") Integer start, @aZu(ॱ = "count") Integer count, @aZu(ॱ = "refreshCache") Boolean refreshCache);

        @aZj(ॱ = "{orgcode}/schedule")
        aYC<ScheduleHolder> getSchedule(@aZt(ˊ = "orgcode") String orgCode, @aZu(ॱ = "refreshCache") Boolean refreshCache);

        @aZr(ॱ = "{orgcode}/transfers/{transferid}")
        aYC<UpdateTransferResponse> getTransfer(@aZt(ˊ = "orgcode") String orgCode, @aZt(ˊ = "transferid") String transferId, @aZc UpdateTransferRequest updateTransferRequest);

        @aZd(ˊ = "{orgcode}/transfers/{transferid}")
        @aZm(ॱ = "Content-Type: application/json")
        aYC<DeleteTransferResponse> deleteTransfer(@aZt(ˊ = "orgcode") String orgCode, @aZt(ˊ = "transferid") String transferId);

        @aZj(ॱ = "{orgcode}/transfers/{transferid}")
        aYC<TransferDetails> getTransferWithRefresh(@aZt(ˊ = "orgcode") String orgCode, @aZt(ˊ = "transferid") String transferId, @aZu(ॱ = "refreshCache") Boolean refreshCache);

        /**
         * Goes to the collection path without a transfer id, unlike the update calls.
         */
        @aZn(ˎ = "{orgcode}/transfers")
        aYC<RemoveStagedResponse> createTransfer(@aZk(ˏ = "X-Passthru-Values") String passthruValues, @aZt(ˊ = "orgcode") String orgCode, @aZc UpdateTransferRequest updateTransferRequest);

        @aZr(ॱ = "{orgcode}/transfers/{transferid}")
        aYC<UpdateTransferResponse> updateTransfer(@aZk(ˏ = "X-Passthru-Values") String passthruValues, @aZt(ˊ = "orgcode") String orgCode, @aZt(ˊ = "transferid") String transferId, @aZc UpdateTransferRequest updateTransferRequest);
    }
}
