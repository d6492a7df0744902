package com.priverio.rest.model.receipt.data

/**
 * The status of a receipt
 */
enum class ReceiptStatus(val code: String?) {
    /**
     * Status is marked as active
     */
    ACTIVE("active"),
    /**
     * Receipt is pending validation
     */
    PENDING_VALIDATION("pending_validation"),
    /**
     * Receipt is in deleted state
     */
    DELETED("deleted"),

    ARCHIVED("archived"),

    /**
     * Receipt has an unknown status
     */
    UNKNOWN(null);

    companion object {
        /**
         * Codes must match exactly, so "Active" maps to UNKNOWN. Null matches UNKNOWN directly, so
         * callers never receive null.
         */
        fun fromCode(code: String?) : ReceiptStatus {
            for (status : ReceiptStatus in values()) {
                if (status.code == code) {
                    return status
                }
            }
            return UNKNOWN
        }
    }
}
