/*
 * Reads statement documents from the configured statements REST service: it lists the documents of
 * a category and resolves one document's final URL with a POST. The base URL is given only when
 * statements are enabled and the configured URL is valid, with a trailing slash added for
 * Retrofit. Both fetches build the adapter, execute the call synchronously on the calling thread
 * and return null when the response has no body or an IOException is logged.
 */
package app.core

import android.webkit.URLUtil
import okhttp3.Interceptor
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.IOException

/**
 * Documents provider with REST access to the statements service.
 */

open class RestDocumentsProvider : DigitalRestProvider<RestDocumentsProvider.RestDocumentsAdapter>(), DocumentsProvider {

    interface RestDocumentsAdapter {
        @GET("{orgcode}/documents/category/{category}")
        fun getDocuments(
                @Path("orgcode") orgcode: String,
                @Path("category") category: String,
                @Query("categoryId") categoryId: String?,
                @Query("type") type: String?): Call<GetDocumentsResponse>


        /**
         * The document id and type travel as the POST body, not in the path.
         */
        @POST("{orgcode}/document/url")
        fun getDocumentFinalUrl(@Path("orgcode") orgcode: String,
                @Body documentFinalUrl: DocumentFinalUrl): Call<GetDocumentFinalUrlResponse>

    }

    companion object {
        const val STATEMENTS_ENABLED = "mbank.statements.enabled"
        const val STATEMENTS_API_URL = "mbank.statements.api.url"
    }

    open fun getOrgCode(): String = AppUtils.getOrgCode()

    override fun getEndpointUrl(): String? {
        // Same config gate as the account provider: a disabled flag or an invalid URL gives null.
        return if (ConfigManager.getInstance().getBoolean(STATEMENTS_ENABLED, false)
                && URLUtil.isValidUrl(ConfigManager.getInstance().getString(STATEMENTS_API_URL, null)))
            ConfigManager.getInstance().getString(STATEMENTS_API_URL, null).let { if (!it.endsWith("/")) "$it/" else it }
        else
            null
    }

    override fun getRestAdapterType(): Class<RestDocumentsAdapter> = RestDocumentsAdapter::class.java

    override fun getDocuments(request: GetDocumentsRequest): List<Document>? {
        var documents: List<Document>? = null
        // category fills the path segment while categoryId and type become optional query
        // parameters.
        val call = createAdapter().getDocuments(getOrgCode(), request.category, request.categoryId, request.type)
        try {
            // A non-2xx response has a null body, so the result stays null, just as on a caught
            // IOException.
            call.execute().body()?.let { response ->
                documents = response.documents
            }
        } catch (e: IOException) {
            this.errorLogger.log(e)
        }
        return documents
    }

    override fun getDocumentFinalUrl(request: GetDocumentFinalUrlRequest): String? {
        var documentFinalUrl: String? = null
        // Packs the request's document id and type into the body object sent with the org code
        // path.
        val call = createAdapter().getDocumentFinalUrl(getOrgCode(), DocumentFinalUrl(request.documentId, request.documentType))
        try {
            call.execute().body()?.let { response ->
                documentFinalUrl = response.documentFinalUrl
            }
        } catch (e: IOException) {
            // Only IOException is logged and swallowed; the method then returns null.
            this.errorLogger.log(e)
        }
        return documentFinalUrl
    }

    override fun createRequestInterceptor(): Interceptor = StatementsDSMRequestInterceptor()

}
