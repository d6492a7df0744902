package com.priverio.rest.model.receipt.data

import androidx.annotation.NonNull
import androidx.annotation.Nullable

enum class FeeType(@Nullable val code: String?) {
    DONATION("donation"),
    DUTIES("duties"),
    GENERAL("general"),
    SHIPPING("shipping"),
    UNKNOWN(null);

    companion object {

        /**
         * Returns a [FeeType] matching the given [code], or [FeeType.UNKNOWN] if no match is found.
         */
        @NonNull
        fun fromCode(@Nullable code: String?): FeeType {
            // UNKNOWN carries a null code, so null input returns UNKNOWN in the loop. Comparison
            // is case-sensitive: "Duties" returns UNKNOWN.
            for (feeType in values()) {
                if (feeType.code == code) {
                    return feeType
                }
            }
            return UNKNOWN
        }
    }
}
