package app.core

import android.webkit.URLUtil
import okhttp3.Interceptor
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import java.io.IOException

/**
 * Concrete [DigitalRestProvider] that provides
 * a [CreditScoreProvider] instance.
 */
open class RestCreditScoreProvider : DigitalRestProvider<RestCreditScoreProvider.RestCreditScoreAdapter>(), CreditScoreProvider {

    /**
     * The configured credit score API URL, ending with "/", or null when
     * credit score is disabled or the URL is not valid.
     */
    override fun getEndpointUrl(): String? {
        // URLUtil.isValidUrl rejects null, so a missing URL setting disables the provider the same
        // way the off flag does.
        return if (ConfigManager.getInstance().getBoolean(CREDIT_SCORE_ENABLED, false)
            && URLUtil.isValidUrl(ConfigManager.getInstance().getString(CREDIT_SCORE_API_URL, null))) {
            ConfigManager.getInstance().getString(CREDIT_SCORE_API_URL, null).let {
                // Retrofit resolves relative paths against the base URL, and without the trailing
                // slash the last segment is replaced. With it, a base ending in "api" becomes
                // "api/", so "{orgcode}/score" resolves under it.
                if (it.endsWith("/")) it else "$it/"
            }
        } else {
            null
        }
    }

    /**
     * Retrieve the org code.
     *
     * @return Org code.
     */
    open fun getOrgCode(): String = AppUtils.getOrgCode()

    override fun getRestAdapterType(): Class<RestCreditScoreAdapter> = RestCreditScoreAdapter::class.java

    override fun createRequestInterceptor(): Interceptor {
        return DSMRequestInterceptor()
    }

    override fun getCreditScoreWebViewUrl(request: CreditScoreWebViewRequest): String? {
        var result: String? = null
        val call = createAdapter().getCreditScoreWebViewUrl(getOrgCode(), request.creditScoreAuth)
        try {
            // Returns null on a network failure or a missing body. Only IOException is caught;
            // anything else reaches the caller.
            result = call.execute().body()?.redirectUrl
        } catch (e: IOException) {
            errorLogger.log(e)
        }
        return result
    }

    override fun getCreditScore(request: CreditScoreRequest): CreditScoreResponse? {
        var result: CreditScoreResponse? = null
        val call = createAdapter().getCreditScore(getOrgCode(), request.creditScoreAuth)
        try {
            // Same null-on-failure rule as the web view URL request.
            result = call.execute().body()
        } catch (e: IOException) {
            errorLogger.log(e)
        }
        return result
    }

    /**
     * Retrofit REST proxy for credit score service.
     */
    interface RestCreditScoreAdapter {

        /**
         * Requests the credit score for the given org code.
         */
        @POST("{orgcode}/score")
        fun getCreditScore(
            @Path("orgcode") orgcode: String,
            @Body creditScoreAut: CreditScoreAuth
        ): Call<CreditScoreResponse>

        /**
         * Requests the credit score web view redirect for the given org code.
         */
        @POST("{orgcode}/redirect")
        fun getCreditScoreWebViewUrl(
            @Path("orgcode") orgcode: String,
            @Body creditScoreAut: CreditScoreAuth
        ): Call<CreditScoreWebViewResponse>
    }

    companion object {
        /**
         * Config setting to enable/disable credit score.
         */
        const val CREDIT_SCORE_ENABLED = "mbank.creditscore.enabled"
        const val CREDIT_SCORE_API_URL = "mbank.creditscore.api.url"
    }
}
