/*
 * Calls the Zelle enrollment REST service through a Retrofit interface and returns its responses
 * as the provider's result types. Each public method creates an adapter, fills the org code path
 * segment from AppUtils, runs the call synchronously and returns the response body. If an
 * IOException occurs, it is logged and a default-constructed response is returned instead. The
 * user info lookup and the update also send the caller's account tokens in the X-Passthru-Values
 * header. The base URL comes from configuration and is joined with the v1/ service path.
 */
package app.core

import java.io.IOException
import okhttp3.Interceptor
import retrofit2.Call
import com.lanmetec.mbank.zelleprime.model.request.EnrollmentRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

class RestZellePrimeProvider : DigitalRestProvider<RestZellePrimeProvider.RestZellePrimeAdapter>(), ZellePrimeProvider {

    /**
     * Every path starts with the org code segment and is relative, so Retrofit resolves it under
     * the base URL that ends in v1/.
     */
    interface RestZellePrimeAdapter {

        @PUT("{orgcode}/enrollment/update")
        fun updateUserInfo(
            @Header("X-Passthru-Values") passthruValues: String,
            @Path("orgcode") orgCode: String,
            @Body entity: EnrollmentEntity
        ):Call<UserInfoResponse>

        @GET("{orgcode}/enrollment/filter")
        fun accountFundingCriteria(@Path("orgcode") orgCode: String): Call<FundingAccountCriteriaResponse>

        @GET("{orgcode}/enrollment")
        fun userInfo(
            @Header("X-Passthru-Values") passthruValues: String,
            @Path("orgcode") orgCode: String
        ): Call<UserInfoResponse>

        @GET("{orgcode}/enrollment/tokens")
        fun enrollmentTokens(@Path("orgcode") orgCode: String): Call<EnrollmentTokensResponse>

        @POST("{orgcode}/enrollment")
        fun enrollment(
            @Path("orgcode") orgCode: String,
            @Body entity: EnrollmentEntity
        ):Call<UserInfoResponse>
    }

    override fun accountFundingCriteria(request: FundingAccountCriteriaRequest): FundingAccountCriteriaResponse {
        var zelleResponse = FundingAccountCriteriaResponse()
        val adapter = createAdapter()
        val call = adapter.accountFundingCriteria(AppUtils.getOrgCode())
        try {
            // execute() blocks the calling thread until the response arrives; when it throws
            // IOException, the empty FundingAccountCriteriaResponse created above is what the
            // caller gets.
            zelleResponse = call.execute().body()!!
        } catch (e: IOException) {
            errorLogger.log(e)
        }
        return zelleResponse
    }

    override fun userInfo(request: UserInfoRequest): UserInfoResponse {
        var zelleResponse = UserInfoResponse()
        val adapter = createAdapter()
        // A null or empty token list yields an empty header value, so the service then receives no
        // funding account filter.
        val passthruString = buildPassthruValues(request.accountTokens)
        val call = adapter.userInfo(passthruString, AppUtils.getOrgCode())
        try {
            zelleResponse = call.execute().body()!!
        } catch (e: IOException) {
            errorLogger.log(e)
        }
        return zelleResponse
    }

    // Builds the passthru header value "fundingAccounts=token1,token2,..."; empty when there are no tokens
    private fun buildPassthruValues(accountTokens: List<String>?): String {
        val passthruString = StringBuilder()
        if (!accountTokens.isNullOrEmpty()) {
            passthruString.append(FUNDING_ACCOUNTS_STRING)
            passthruString.append(FUNDING_ACCOUNT_STARTER)
            accountTokens.forEach {
                passthruString.append(it).append(FUNDING_ACCOUNTS_SEPARATOR)
            }
        }
        // For tokens ["a","b"] the builder holds "fundingAccounts=a,b," and dropping the last
        // character gives "fundingAccounts=a,b"; the empty check avoids calling substring with an
        // end index of -1.
        return if (passthruString.isEmpty()) "" else passthruString.substring(0, passthruString.length - 1)
    }

    override fun enrollment(request: EnrollmentRequest): UserInfoResponse {
        var zelleResponse = UserInfoResponse()
        val adapter = createAdapter()
        // Unlike the update, enrollment sends no passthru header, only the entity in the body.
        val call = adapter.enrollment(AppUtils.getOrgCode(), request.entity)
        try {
            zelleResponse = call.execute().body()!!
        } catch (e: IOException) {
            errorLogger.log(e)
        }
        return zelleResponse
    }

    override fun updateUserInfo(request: EnrollmentRequest): UserInfoResponse {
        var zelleResponse = UserInfoResponse()
        val adapter = createAdapter()
        // Uses the same header format as userInfo, so both calls pass funding tokens the same way.
        val passthruString = buildPassthruValues(request.accountTokens)
        val call = adapter.updateUserInfo(passthruString, AppUtils.getOrgCode(), request.entity)
        try {
            zelleResponse = call.execute().body()!!
        } catch (e: IOException) {
            errorLogger.log(e)
        }
        return zelleResponse
    }

    override fun enrollmentTokens(): EnrollmentTokensResponse {
        var zelleResponse = EnrollmentTokensResponse()
        val adapter = createAdapter()
        val call = adapter.enrollmentTokens(AppUtils.getOrgCode())
        try {
            zelleResponse = call.execute().body()!!
        } catch (e: IOException) {
            errorLogger.log(e)
        }
        return zelleResponse
    }

    override fun getEndpointUrl(): String {
        // A missing property stops adapter setup with IllegalArgumentException rather than
        // building a URL from null.
        var endpoint: String = ConfigManager.getInstance().get(DSM_PROPERTY, null) ?: throw IllegalArgumentException("Property $DSM_PROPERTY not found or is null.")
        // Trims one trailing slash so the join below does not produce a double slash: "base/" and
        // "base" both become "base/v1/".
        if (endpoint[endpoint.length - 1] == '/') {
            endpoint = endpoint.substring(0, endpoint.length - 1)
        }
        return String.format("%s/%s", endpoint, SERVICE_URL)
    }

    override fun getRestAdapterType(): Class<RestZellePrimeAdapter> {
        // The parent class uses this class object to have Retrofit build the adapter that
        // createAdapter returns.
        return RestZellePrimeAdapter::class.java
    }

    override fun createRequestInterceptor(): Interceptor {
        // Each request from the adapter passes through this interceptor.
        return DSMRequestInterceptor()
    }

    companion object {

        /**
         * Public so that other code can refer to the configuration key for the service base URL.
         */
        const val DSM_PROPERTY = "mbank.zelleprime.baseUrl"
        /**
         * The trailing slash lets the relative paths in the adapter resolve below v1 instead of
         * replacing it.
         */
        private const val SERVICE_URL = "v1/"
        private const val FUNDING_ACCOUNTS_STRING = "fundingAccounts"
        private const val FUNDING_ACCOUNTS_SEPARATOR = ","
        private const val FUNDING_ACCOUNT_STARTER = "="

    }

}
