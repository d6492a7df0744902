package com.priverio.rest.model.receipt.data

import androidx.annotation.NonNull
import androidx.annotation.Nullable

enum class DiscountType(@Nullable val code: String?) {
    COUPON("coupon"),
    GENERAL("general"),
    UNKNOWN(null);

    companion object {

        /**
         * Returns a [DiscountType] matching the given [code], or [DiscountType.UNKNOWN] if no match is found.
         */
        @NonNull
        fun fromCode(@Nullable code: String?): DiscountType {
            // A null code matches UNKNOWN through its null code. Any other unmatched or
            // differently cased code, e.g. "Coupon", falls through to UNKNOWN.
            for (discountType in values()) {
                if (discountType.code == code) {
                    return discountType
                }
            }
            return UNKNOWN
        }
    }
}
