/*
 * Calls the managed-account REST endpoints through Retrofit, building the base URL from the server
 * URL plus a fixed path and supplying the API interface to the base factory. Both operations first
 * set the config flag "mbank.refresh.accounts.event" to true. They then put the org code into the
 * path, run the call synchronously and return the response body. An IOException goes to the error
 * handler and the method returns null, and an unsuccessful HTTP status also gives null because
 * Retrofit's body() is null then.
 */
package app.core;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public class ManagedAccountProvider extends BaseHttpClientFactory<ManagedAccountProvider.ManagedAccountApi> implements ManagedAccountContract {
    private static final String API_PATH = "rest/api/managedaccount/v1/";


    protected interface ManagedAccountApi {

        /**
         * The request object becomes the JSON body, and orgcode fills the path segment.
         */
        @POST("{orgcode}/accounts")
        Call<AccountWrapper> postAccounts(@Path("orgcode") String orgcode,
                                          @Body PostAccountsRequest request);

        /**
         * Sent as a PUT with both ids; creditCardId goes in the query string, and Retrofit leaves
         * it out when it is null.
         */
        @PUT("{orgcode}/accounts/{accountId}")
        Call<ManagedAccount> getManagedAccountById(@Path("orgcode") String orgcode,
                                                   @Path("accountId") String accountId,
                                                   @Query("creditCardId") String creditCardId);
    }

    @Override
    public AccountWrapper refreshAccounts(RefreshAccountsRequest request) {
        // Flag that an account refresh is pending.
        ConfigManager.getInstance().setBoolean("mbank.refresh.accounts.event", true);
        // This call uses its own client with an extra interceptor.
        Retrofit.Builder builder = createBuilder();
        // newBuilder keeps the factory client's existing settings and only appends the logging
        // interceptor, so other calls keep the unmodified client.
        OkHttpClient httpClient = createHttpClient().newBuilder().addInterceptor(new HttpLoggingInterceptor()).build();
        builder.client(httpClient);
        // createApi binds the interface to this customised builder instead of the shared instance
        // that getApi returns.
        ManagedAccountApi api = createApi(builder);
        Call<AccountWrapper> apiCall = api.postAccounts(AppUtils.getOrgCode(), request.getPostAccountsRequest());
        AccountWrapper accountWrapper = null;
        try {
            // execute() blocks the calling thread until the server answers or an IOException is
            // thrown.
            Response<AccountWrapper> wrapper = apiCall.execute();
            accountWrapper = wrapper.body();

        } catch (IOException exception) {
            getErrorHandler().handleError(exception);
        }
        return accountWrapper;
    }

    @Override
    public ManagedAccount getManagedAccount(ManagedAccountRequest request) {
        // Flag that an account refresh is pending.
        ConfigManager.getInstance().setBoolean("mbank.refresh.accounts.event", true);
        // Uses the factory's default API and client, without the extra interceptor that
        // refreshAccounts adds.
        ManagedAccountApi api = getApi();
        Call<ManagedAccount> apiCall = api.getManagedAccountById(AppUtils.getOrgCode(), request.getAccountId(), request.getCreditCardId());
        ManagedAccount managedAccount = null;
        try {
            managedAccount = apiCall.execute().body();
        } catch (IOException exception) {
            getErrorHandler().handleError(exception);
        }
        return managedAccount;
    }

    @Override
    public String getBaseUrl() {
        // API_PATH ends in a slash, which Retrofit requires of a base URL, so getServerUrl must
        // itself end in a slash for the two parts to join correctly.
        return AppUtils.getServerUrl() + API_PATH;
    }

    @Override
    public Class<ManagedAccountApi> getApiInterface() {
        return ManagedAccountApi.class;
    }
}
