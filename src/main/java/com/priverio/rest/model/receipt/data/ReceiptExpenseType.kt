package com.priverio.rest.model.receipt.data

/**
 * The expense type of a receipt
 */
enum class ReceiptExpenseType(val code: String?) {
    /**
     * Business expense
     */
    BUSINESS("business"),

    /**
     * Personal expense
     */
    PERSONAL("personal"),

    /**
     * The expense type is unknown
     */
    UNKNOWN(null);

    companion object {
        /**
         * Case-sensitive match, so "Business" or any unrecognised code returns UNKNOWN. Null
         * matches UNKNOWN's own null code.
         */
        fun fromCode(code: String?) : ReceiptExpenseType {
            for (expenseType : ReceiptExpenseType in values()) {
                if (expenseType.code == code) {
                    return expenseType
                }
            }
            return UNKNOWN
        }
    }
}
