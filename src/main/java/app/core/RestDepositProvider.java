/*
 * Serves check-deposit data. Check images and payees come from blocking OkHttp GETs whose JSON
 * body is parsed with the configured Gson. Accounts, transactions and statements go to providers
 * looked up in PluginRegistry on every call. getCheckDeposits passes an IOException on unchanged,
 * while getStatements and getPayees wrap it in ServiceException code 1.
 */
package app.core;

import com.lanmetec.cpf.service.ServiceException;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * {@link CheckDepositServiceFactory} over the bank's REST API: check images from
 * rest/api/checkdeposit/v1/{orgcode}/images, payees from rest/api/payee/v1/{orgcode}/payees;
 * accounts, transactions and statements through the registered account and statements clients.
 */
public class RestDepositProvider implements DepositProvider, CheckDepositServiceFactory {
    /**
     * Taken once from BaseHttpClientFactory when the provider is created and reused for every
     * request.
     */
    private final OkHttpClient client = BaseHttpClientFactory.httpClient();

    @Override
    public CheckDepositsResponse getCheckDeposits(CheckDepositsRequest request) throws IOException {
        ConfigManager config = ConfigManager.getInstance();
        // Base URL, path and org code are joined by plain concatenation, so the base URL needs its
        // trailing slash. HttpUrl.get throws IllegalArgumentException if the result is not an http
        // or https URL, as with an empty base URL.
        HttpUrl url = HttpUrl.get(config.getString("com.lanmetec.cpas.service.baseurl", "") + "rest/api/checkdeposit/v1/"
                + config.getString("com.lanmetec.cpas.orgcode", "") + "/images").newBuilder()
                .addQueryParameter("frontId", request.getFrontId())
                .addQueryParameter("backId", request.getBackId()).build();
        return fetch(url, CheckDepositsResponse.class);
    }

    private <T> T fetch(HttpUrl url, Class<T> type) throws IOException {
        // try-with-resources closes the response, and with it the connection, after the body has
        // been read.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            String body = response.body().string();
            return ConfigManager.getInstance().getGson().fromJson(body, type);
        }
    }

    private static AccountDataProvider accounts() {
        // Resolved on each call rather than cached in a field.
        return PluginRegistry.getInstance().get(AccountDataProvider.class);
    }

    @Override
    public AccountResponse getAccountDetails(AccountWithTokenRequest accountDetailsRequest) {
        return accounts().getAccountWithToken(accountDetailsRequest);
    }

    @Override
    public TransactionsResponse getTransactions(TransactionRequest transactionsRequest) {
        return accounts().getTransactions(transactionsRequest);
    }

    @Override
    public AccountsResponse getAccounts(AccountFilter filter) {
        return accounts().getAccountsResponse(filter);
    }

    @Override
    public GetDocumentsResponse getStatements(GetDocumentsRequest statementsRequest) {
        try {
            // Goes through the documents provider's Retrofit adapter synchronously. Retrofit's
            // body() is null for an unsuccessful HTTP status, so that case returns null.
            return PluginRegistry.getInstance().get(RestDocumentsProvider.class).createAdapter().getDocuments(AppUtils.getOrgCode(),
                    statementsRequest.getCategory(), statementsRequest.getCategoryId(), statementsRequest.getType()).execute().body();
        } catch (IOException e) {
            // Only IOException is wrapped, with code 1 and the original as cause.
            throw new ServiceException(1, e);
        }
    }

    @Override
    public PayeesResponse getPayees(PayeesRequest request) {
        ConfigManager config = ConfigManager.getInstance();
        try {
            return fetch(HttpUrl.get(config.getString("com.lanmetec.cpas.service.baseurl", "") + "rest/api/payee/v1/"
                    + config.getString("com.lanmetec.cpas.orgcode", "") + "/payees"), PayeesResponse.class);
        } catch (IOException e) {
            throw new ServiceException(1, e);
        }
    }

    @Override
    public CheckDepositHolder toCheckDepositHolder(final CheckDepositResponse response) {
        // Copies just the check deposit into a fresh holder; nothing else from the response is
        // kept.
        CheckDepositHolder holder = new CheckDepositHolder();
        holder.setCheckDeposit(response.getCheckDeposit());
        return holder;
    }
}
