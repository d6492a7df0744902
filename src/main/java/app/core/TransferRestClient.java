/*
 * Blocking Retrofit client for the transfer REST API, rooted at the server URL plus
 * rest/api/transfer/v1/, with the organization code from AppUtils in every path. Each provider
 * method builds a call from getService, runs it on the calling thread with execute, and returns
 * the response body. An IOException goes to the error handler and the method returns null.
 * Retrofit also gives a null body for a non-2xx response, so callers get null for both an I/O
 * failure and a rejected request.
 */
package app.core;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class TransferRestClient extends BaseHttpClientFactory<TransferRestClient.TransferService> implements TransferProvider {
    private static final String PATH = "rest/api/transfer/v1/";
    private static final String REMOVE_STAGED = "removeStaged";

    @Override
    public ScheduleHolder getSchedule(ScheduleRequest request) {
        // Retrofit leaves out a query parameter whose value is null, so a null refreshCache sends
        // no refreshCache at all.
        Call<ScheduleHolder> callSchedule = getService().getSchedule(AppUtils.getOrgCode(), request.getRefreshCache());
        ScheduleHolder result = null;
        try {
            result = callSchedule.execute().body();
        } catch (IOException e) {
            getErrorHandler().handle(e);
        }
        return result;
    }

    @Override
    public TransfersResponse getTransfers(TransfersRequest request) {
        // Sends the type filter, date range and paging window as query parameters; any that are
        // null are left out of the URL.
        Call<TransfersResponse> transfers = getService().getTransfers(AppUtils.getOrgCode(), request.getType(), request.getStartDate(), request.getEndDate(), request.getStart(), request.getCount(), request.getRefreshCache());
        TransfersResponse result = null;
        try {
            result = transfers.execute().body();
        } catch (IOException e) {
            getErrorHandler().handle(e);
        }
        return result;
    }

    @Override
    public TransferDetails getTransfer(TransferRequest request) {
        // GET on transfers/{transferid}, with refreshCache as a query parameter.
        Call<TransferDetails> transfer = getService().getTransferWithRefresh(AppUtils.getOrgCode(), request.getTransferId(), request.getRefreshCache());
        TransferDetails result = null;
        try {
            result = transfer.execute().body();
        } catch (IOException e) {
            getErrorHandler().handle(e);
        }
        return result;
    }

    @Override
    public RemoveStagedResponse removeStaged(RemoveStagedRequest request) {
        // Same as removeStagedWithFilter with no filter.
        return removeStagedWithFilter(null, request);
    }

    @Override
    public RemoveStagedResponse removeStagedWithFilter(String filter, RemoveStagedRequest request) {
        // Builds the X-Passthru-Values header. A staged value of 7 with no filter gives
        // removeStaged=7. A filter is appended as is, with no separator added. With neither set,
        // the header is sent empty.
        StringBuilder passthruSB = new StringBuilder();
        if (request.getStagedValue() != null) {
            passthruSB.append(REMOVE_STAGED);
            passthruSB.append("=");
            passthruSB.append(request.getStagedValue());
        }
        if (filter != null) {
            passthruSB.append(filter);
        }
        // POST to transfers carrying the passthru header and the request body.
        Call<RemoveStagedResponse> removeStagedCall = getService().createTransfer(passthruSB.toString(), AppUtils.getOrgCode(), request.getBody());
        RemoveStagedResponse result = null;
        try {
            result = removeStagedCall.execute().body();
        } catch (IOException e) {
            getErrorHandler().handle(e);
        }
        return result;
    }

    @Override
    public UpdateTransferResponse updateTransfer(UpdateTransferEnvelope envelope) {
        // A null filter selects the PUT that has no passthru header.
        return updateTransferWithFilter(null, envelope);
    }

    @Override
    public UpdateTransferResponse updateTransferWithFilter(String filter, UpdateTransferEnvelope envelope) {
        Call<UpdateTransferResponse> updateTransferCall;
        // Both branches PUT to the same transferid path with the envelope body. Only the filter
        // branch adds X-Passthru-Values, and it sends the filter as the whole header value.
        if (filter == null) {
            updateTransferCall = getService().getTransfer(AppUtils.getOrgCode(), envelope.getBody().getTransferId(), envelope.getBody());
        } else {
            updateTransferCall = getService().updateTransfer(filter, AppUtils.getOrgCode(), envelope.getBody().getTransferId(), envelope.getBody());
        }
        UpdateTransferResponse result = null;
        try {
            result = updateTransferCall.execute().body();
        } catch (IOException e) {
            getErrorHandler().handle(e);
        }
        return result;
    }

    @Override
    public DeleteTransferResponse getTransferDetails(DeleteTransferRequest request) {
        // Sends a DELETE on transfers/{transferid} and returns the deletion response.
        Call<DeleteTransferResponse> deleteTransferCall = getService().deleteTransfer(AppUtils.getOrgCode(), request.getTransferId());
        DeleteTransferResponse result = null;
        try {
            result = deleteTransferCall.execute().body();
        } catch (IOException e) {
            getErrorHandler().handle(e);
        }
        return result;
    }

    @Override
    public String getBaseUrl() {
        // PATH ends in a slash, as Retrofit needs for a base URL; the server URL is joined to it
        // with no separator added.
        return AppUtils.getServerUrl() + PATH;
    }

    @Override
    public Class<TransferService> getServiceClass() {
        return TransferService.class;
    }

    protected interface TransferService {
        @GET("{orgcode}/transfers")
        Call<TransfersResponse> getTransfers(@Path("orgcode") String orgCode, @Query("type") StatementModels.Filter filter, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("start") Integer start, @Query("count") Integer count, @Query("refreshCache") Boolean refreshCache);

        @GET("{orgcode}/schedule")
        Call<ScheduleHolder> getSchedule(@Path("orgcode") String orgCode, @Query("refreshCache") Boolean refreshCache);

        /**
         * PUT used by updateTransferWithFilter when no filter is given.
         */
        @PUT("{orgcode}/transfers/{transferid}")
        Call<UpdateTransferResponse> getTransfer(@Path("orgcode") String orgCode, @Path("transferid") String transferId, @Body UpdateTransferRequest updateTransferRequest);

        /**
         * Declares a JSON content type even though the request has no body.
         */
        @DELETE("{orgcode}/transfers/{transferid}")
        @Headers("Content-Type: application/json")
        Call<DeleteTransferResponse> deleteTransfer(@Path("orgcode") String orgCode, @Path("transferid") String transferId);

        @GET("{orgcode}/transfers/{transferid}")
        Call<TransferDetails> getTransferWithRefresh(@Path("orgcode") String orgCode, @Path("transferid") String transferId, @Query("refreshCache") Boolean refreshCache);

        /**
         * POST used by removeStagedWithFilter, with the passthru string in X-Passthru-Values.
         */
        @POST("{orgcode}/transfers")
        Call<RemoveStagedResponse> createTransfer(@Header("X-Passthru-Values") String passthruValues, @Path("orgcode") String orgCode, @Body UpdateTransferRequest updateTransferRequest);

        @PUT("{orgcode}/transfers/{transferid}")
        Call<UpdateTransferResponse> updateTransfer(@Header("X-Passthru-Values") String passthruValues, @Path("orgcode") String orgCode, @Path("transferid") String transferId, @Body UpdateTransferRequest updateTransferRequest);
    }
}
