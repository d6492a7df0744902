package com.priverio.rest.model.receipt.data

/**
 * The format of the original receipt
 */
enum class OriginalFormat(val code: String?) {
    /**
     * Original was in HTML format
     */
    HTML("html"),
    /**
     * Original was an image file
     */
    IMAGE("image"),
    /**
     * Original was a PDF
     */
    PDF("pdf"),
    /**
     * Original was in TEXT format
     */
    TEXT("text"),
    /**
     * unknown - this version does not support this format
     */
    UNKNOWN(null);

    companion object {
        /**
         * Exact, case-sensitive match on code. Null matches UNKNOWN, and any unrecognised string,
         * such as "PDF", also falls back to UNKNOWN.
         */
        fun fromCode(code: String?) : OriginalFormat {
            for (format : OriginalFormat in values()) {
                if (format.code == code) {
                    return format
                }
            }
            return UNKNOWN
        }
    }
}
