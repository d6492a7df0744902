package com.priverio.rest.model.receipt.data

/**
 * The high level type of the receipt
 */
enum class ReceiptType(val code: String?) {
    /**
     * This is an item receipt
     */
    ITEM_RECEIPT("item_receipt"),
    /**
     * This is a payment receipt
     */
    PAYMENT_RECEIPT("payment_receipt"),
    /**
     * unknown
     */
    UNKNOWN(null);

    companion object {
        /**
         * Returns UNKNOWN for null or for any string other than the exact lowercase codes. It
         * never returns null or throws.
         */
        fun fromCode(code: String?) : ReceiptType {
            for (type : ReceiptType in values()) {
                if (type.code == code) {
                    return type
                }
            }
            return UNKNOWN
        }
    }
}
