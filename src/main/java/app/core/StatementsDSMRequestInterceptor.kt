package app.core

import okhttp3.Request

/**
 * Interceptor for statements requests which adds a header with the current locale.
 */

class StatementsDSMRequestInterceptor : DSMRequestInterceptor() {

    companion object {
        private const val LOCALE_HEADER = "LOCALE"
    }

    override fun modifyRequest(request: Request): Request {
        // Base modifications are applied first, so they are kept in the rebuilt request.
        val newRequest = super.modifyRequest(request).newBuilder()
        // Header is set only when a locale exists and replaces any earlier LOCALE value.
        AppUtils.getLocale()?.let{ newRequest.header(LOCALE_HEADER, it)}
        return newRequest.build()
    }
}
