/*
 * Constants for statement-document and service-unavailable errors: localization keys, English
 * fallback text for them, and numeric error codes.
 */
package app.core

internal class StatementsErrorCodes {
    companion object {
        const val LABEL_ERROR: String = "lang.common.label.error"
        /**
         * Fallback text for the key UNABLE_TO_LOAD_DOCUMENT below.
         */
        const val UNABLE_TO_LOAD_DOCUMENT_MESSAGE: String = "Unable to load selected document. Please try again later."
        const val UNABLE_TO_LOAD_DOCUMENT: String = "lang.statements.webview.message.unableToLoadDocument"
        const val INTERNAL_SERVER_ERROR_CODE: Int = 500
        const val CUSTOM_DOCUMENTS_EXCEPTION_ERROR_CODE: Int = 1005
        const val UNAVAILABLE_DEFAULT_MESSAGE: String = "The service is momentarily unavailable. Try again or come back later."
        /**
         * Same key as StatementsLangs.LANDING_UNAVAILABLE_MESSAGE, with
         * UNAVAILABLE_DEFAULT_MESSAGE as its fallback.
         */
        const val UNAVAILABLE_MESSAGE: String = "lang.error.1010"
        const val LABEL_ERROR_MESSAGE: String = "Error"
    }
}
