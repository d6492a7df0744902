/*
 * Reads accounts, a single account, transactions and supported capabilities from the account REST
 * API, with each call scoped by the org code in the path. Responses are parsed with a Gson that
 * has a custom deserializer for Capability. Every method blocks on execute() and returns the body,
 * or null after passing an IOException to the error handler. The single-account and transaction
 * calls decide refreshCache through shouldRefresh, which can consume a one-time config flag to
 * force one cache refresh.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Account provider that calls the account REST API.
 */
public class MxAccountProvider extends BaseHttpClientFactory<MxAccountProvider.AccountApi> implements AccountDataProvider {
    private static final String API_PATH = "rest/api/account/v1/";


    @Override
    public Gson buildGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Capability values in responses are built by CapabilityDeserializer, and all other types
        // use Gson's default field mapping.
        gsonBuilder.registerTypeAdapter(Capability.class, new CapabilityDeserializer());
        return gsonBuilder.create();
    }

    protected interface AccountApi {

        /**
         * The filter lists arrive as joined strings, and Retrofit drops any query parameter whose
         * value is null.
         */
        @GET("{orgcode}/accounts")
        Call<AccountsResponse> listAccounts(
                @Path("orgcode") String orgcode,
                @Query("filterTokens") String tokens,
                @Query("filterCapabilities") String capabilities,
                @Query("includeCapabilities") String includeCapabilities,
                @Query("refreshCache") Boolean refreshCache,
                @Query("count") Integer count);

        @GET("{orgcode}/accounts/{token}")
        Call<AccountResponse> getAccountWithToken(
                @Path("orgcode") String orgcode,
                @Path("token") String token,
                @Query("includeCapabilities") String includeCapabilities,
                @Query("refreshCache") Boolean refreshCache);

        /**
         * Paging uses start and count, and range filters use low/high pairs. Retrofit writes the
         * txnType enum through its string form, and null values are omitted.
         */
        @GET("{orgcode}/transactions/{token}")
        Call<TransactionsResponse> listTransactions(
                @Path("orgcode") String orgcode,
                @Path("token") String token,
                @Query("txnType") Transaction.Type txnType,
                @Query("keywords") String keywords,
                @Query("startDate") String startDate,
                @Query("endDate") String endDate,
                @Query("lowAmount") Double lowAmount,
                @Query("highAmount") Double highAmount,
                @Query("lowCheckNum") Integer lowCheckNum,
                @Query("highCheckNum") Integer highCheckNum,
                @Query("start") Integer start,
                @Query("count") Integer count,
                @Query("refreshCache") Boolean refreshCache);

        @GET("{orgcode}/supportedcapabilities")
        Call<SupportedCapabilitiesResponse> getSupportedCapabilities(@Path("orgcode") String orgcode);
    }

    @Override
    public String getBaseUrl(){
        return AppUtils.getServerUrl() + API_PATH;
    }

    @Override
    public Class<AccountApi> getApiInterface() {
        return AccountApi.class;
    }

    @Override
    public List<Account> getAccounts(AccountFilter filter) {
        // The filter lists are flattened with QueryUtils.join, and count is Integer.MAX_VALUE so
        // the server is not asked to cap the list. refreshCache is passed as given, so the
        // pending-refresh flag is not consumed here.
        Call<AccountsResponse> apiCall = getApi().listAccounts(AppUtils.getOrgCode(), QueryUtils.join(filter.getFilterTokens()),
                QueryUtils.join(filter.getFilterCapabilities()), QueryUtils.join(filter.getIncludeCapabilities()),
                filter.isRefreshCache(), Integer.MAX_VALUE);
        AccountsResponse accountsResponse = null;
        try {
            accountsResponse = apiCall.execute().body();
        } catch (IOException exception) {
            getErrorHandler().handleError(exception);
        }
        // Returns null, not an empty list, when the call failed or the response had no body.
        return accountsResponse != null ? accountsResponse.getAccounts() : null;
    }

    @Override
    public AccountsResponse getAccountsResponse(AccountFilter filter) {
        // The same request as getAccounts, but the whole response wrapper is returned instead of
        // only its account list.
        Call<AccountsResponse> apiCall = getApi().listAccounts(AppUtils.getOrgCode(), QueryUtils.join(filter.getFilterTokens()),
                QueryUtils.join(filter.getFilterCapabilities()), QueryUtils.join(filter.getIncludeCapabilities()),
                filter.isRefreshCache(), Integer.MAX_VALUE);
        AccountsResponse accountsResponse = null;
        try {
            accountsResponse = apiCall.execute().body();
        } catch (IOException exception) {
            getErrorHandler().handleError(exception);
        }
        return accountsResponse;
    }

    @Override
    public AccountResponse getAccountWithToken(AccountWithTokenRequest request) {
        // The refresh flag goes through shouldRefresh, so a pending refresh in the config can
        // force true even when the request did not ask for it.
        Call<AccountResponse> apiCall = getApi().getAccountWithToken(AppUtils.getOrgCode(), request.getToken(),
                QueryUtils.join(request.getIncludeCapabilities()), shouldRefresh(request.isRefreshCache()));
        AccountResponse response = null;
        try {
            response = apiCall.execute().body();
        } catch (IOException exception) {
            getErrorHandler().handleError(exception);
        }
        return response;
    }

    @Override
    public TransactionsResponse getTransactions(TransactionRequest request) {
        // Every request field is forwarded unchanged, nulls included, so unset filters simply drop
        // out of the URL.
        Call<TransactionsResponse> apiCall = getApi().listTransactions(AppUtils.getOrgCode(), request.getToken(),
                request.getTxnType(), request.getKeywords(), request.getStartDate(), request.getEndDate(), request.getLowAmount(),
                request.getHighAmount(), request.getLowCheckNum(), request.getHighCheckNum(), request.getStart(), request.getCount(),
                shouldRefresh(request.isRefreshCache()));
        TransactionsResponse response = null;
        try {
            response = apiCall.execute().body();
        } catch (IOException exception) {
            getErrorHandler().handleError(exception);
        }
        return response;
    }

    @Override
    public SupportedCapabilitiesResponse getSupportedCapabilities() {
        Call<SupportedCapabilitiesResponse> apiCall = getApi().getSupportedCapabilities(AppUtils.getOrgCode());
        SupportedCapabilitiesResponse response = null;
        try {
            response = apiCall.execute().body();
        } catch (IOException exception) {
            getErrorHandler().handleError(exception);
        }
        return response;
    }

    /**
     * Returns true once, clearing the flag, when the configuration marks a pending account refresh
     * and the caller did not ask for one; otherwise returns the caller's refresh flag.
     */
    private boolean shouldRefresh(Boolean refreshCache) {
        // The null check runs first because comparing a null Boolean with false would unbox it and
        // throw. Example: the request passes null and the flag is true, so the flag is cleared and
        // true is returned; the next such call then finds the flag false and returns false.
        if((refreshCache == null || refreshCache == false) && ConfigManager.getInstance().getBoolean("mbank.refresh.account.activity", false)) {
            ConfigManager.getInstance().setBoolean("mbank.refresh.account.activity", false);
            return true;
        } else {
            // A null request flag counts as false, and true is returned unchanged without touching
            // the config flag.
            return refreshCache == null ? false : refreshCache;
        }
    }
}
