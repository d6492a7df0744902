/*
 * Fetches the account list from the configured statements REST service through a Retrofit adapter.
 * The base provider builds that adapter from getEndpointUrl, getRestAdapterType and
 * createRequestInterceptor, so the base URL and the locale-adding interceptor are settled before
 * any call. getAccounts then runs the request synchronously on the calling thread and turns any
 * failure into null.
 */
package app.core

import android.webkit.URLUtil
import okhttp3.Interceptor
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import java.io.IOException

/**
 * Account provider with REST access to the statements service.
 */

open class RestAccountProvider : DigitalRestProvider<RestAccountProvider.RestAccountAdapter>(), AccountProvider {

    interface RestAccountAdapter {
        @GET("{orgcode}/accounts")
        fun getAccounts(@Path("orgcode") orgCode: String): Call<GetAccountsResponse>
    }

    companion object {
        const val STATEMENTS_ENABLED = "mbank.statements.enabled"
        const val STATEMENTS_API_URL = "mbank.statements.api.url"
    }

    open fun getOrgCode(): String = AppUtils.getOrgCode()

    override fun getEndpointUrl(): String? {
        // Yields null unless statements are enabled in config and the configured URL passes
        // URLUtil validation.
        return if (ConfigManager.getInstance().getBoolean(STATEMENTS_ENABLED, false)
                && URLUtil.isValidUrl(ConfigManager.getInstance().getString(STATEMENTS_API_URL, null)))
            // Retrofit needs a base URL ending in a slash, so a value ending in /v1 becomes /v1/
            // while one already ending in a slash is kept.
            ConfigManager.getInstance().getString(STATEMENTS_API_URL, null).let { if (!it.endsWith("/")) "$it/" else it }
        else
            null
    }

    override fun getRestAdapterType(): Class<RestAccountAdapter> = RestAccountAdapter::class.java

    /**
     * The request argument is not read; only the org code goes into the path.
     */
    override fun getAccounts(request: GetAccountsRequest): List<Account>? {
        var accounts: List<Account>? = null
        val call = createAdapter().getAccounts(getOrgCode())
        try {
            // body() is null for a non-2xx response, which leaves the result null; only
            // IOException is caught and logged, other exceptions propagate.
            call.execute().body()?.let { response ->
                accounts = response.accounts
            }
        } catch (e: IOException) {
            this.errorLogger.log(e)
        }
        return accounts
    }

    override fun createRequestInterceptor(): Interceptor = StatementsDSMRequestInterceptor()


}
