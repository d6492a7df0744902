/*
 * BaseHttpClientFactory builds the PaymentsEndpoint client from getBaseUrl and getServiceClass.
 * Each public method wraps one blocking Retrofit call in a Callable and hands it, with the
 * caller's callback, to a shared TaskExecutor, returning the CallbackTask it gives back. The org
 * code from AppUtils starts every path: as a path parameter for the fixed endpoints, and prefixed
 * to the relative path that PaymentHelper builds for commit and submit.
 */
package app.core;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The card payments service over REST ("mbank.paycard.api.url"): the summary, the frequencies, and
 * a payment staged, committed and submitted. Each call runs off the main thread; the callback
 * hears of it on the main thread. A refused call is a CPFRuntimeException carrying the HTTP
 * status and the service's error code.
 */
public class PaymentRepository extends BaseHttpClientFactory<PaymentRepository.PaymentsEndpoint> {

    /**
     * Static, so every repository instance queues on the same executor.
     */
    private static final TaskExecutor executor = new TaskExecutor();

    protected interface PaymentsEndpoint {
        @GET("{orgcode}/summary")
        Call<PaymentSummary> getSummary(@Path("orgcode") String orgCode);

        @GET("{orgcode}/frequencies")
        Call<List<PaymentFrequency>> getFrequencies(@Path("orgcode") String orgCode);

        @POST("{orgcode}/payments")
        Call<PaymentDetails> stage(@Path("orgcode") String orgCode, @Body PaymentRequest request);

        @POST
        Call<FormData> commit(@Url String url, @Body PaymentRequest request);

        @POST
        Call<PaymentResult> submit(@Url String url, @Body PaymentRequest request);
    }

    @Override
    public String getBaseUrl() {
        String url = ConfigManager.getInstance().getString("mbank.paycard.api.url", null);
        return url == null || url.endsWith("/") ? url : url + "/";
    }

    @Override
    public Class<PaymentsEndpoint> getServiceClass() {
        return PaymentsEndpoint.class;
    }

    public CallbackTask<PaymentSummary> fetchSummary(Callback<PaymentSummary> callback) {
        return run(() -> body(getService().getSummary(AppUtils.getOrgCode())), callback);
    }

    public CallbackTask<List<PaymentFrequency>> fetchFrequencies(Callback<List<PaymentFrequency>> callback) {
        return run(() -> body(getService().getFrequencies(AppUtils.getOrgCode())), callback);
    }

    /** Stages a new payment. */
    public CallbackTask<PaymentDetails> fetchDetails(PaymentRequest request, Callback<PaymentDetails> callback) {
        return run(() -> body(getService().stage(AppUtils.getOrgCode(), request)), callback);
    }

    /** Commits the staged payment at the path given (the request carries its id, new or existing). */
    public CallbackTask<FormData> fetchForm(String url, PaymentRequest request, boolean exists, Callback<FormData> callback) {
        // For example, with org code "ORG" and "payments/commit?source=12", this posts to
        // "ORG/payments/commit?source=12" under the base URL.
        return run(() -> body(getService().commit(AppUtils.getOrgCode() + "/" + url, request)), callback);
    }

    public CallbackTask<PaymentResult> submitRequest(String url, PaymentRequest request, Callback<PaymentResult> callback) {
        return run(() -> body(getService().submit(AppUtils.getOrgCode() + "/" + url, request)), callback);
    }

    private static <T> CallbackTask<T> run(Callable<T> call, Callback<T> callback) {
        return executor.execute(call, callback);
    }

    private static <T> T body(Call<T> call) throws IOException {
        // execute() blocks the executor's thread. A network failure surfaces as IOException, and
        // body() is the parsed payload of a successful response.
        return call.execute().body();
    }
}
