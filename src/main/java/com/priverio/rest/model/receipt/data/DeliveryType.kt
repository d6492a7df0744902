package com.priverio.rest.model.receipt.data

import androidx.annotation.NonNull
import androidx.annotation.Nullable

enum class DeliveryType(@Nullable val code: String?) {
    DELIVERY("delivery"),
    PICKUP("pickup"),
    SHIPPING("shipping"),
    UNKNOWN(null);

    companion object {

        /**
         * Returns a [DeliveryType] matching the given [code], or [DeliveryType.UNKNOWN] if no match is found.
         */
        @NonNull
        fun fromCode(@Nullable code: String?): DeliveryType {
            // UNKNOWN's code is null, so a null code matches UNKNOWN here. Matching is
            // case-sensitive, so "Pickup" also ends at UNKNOWN.
            for (deliveryType in values()) {
                if (deliveryType.code == code) {
                    return deliveryType
                }
            }
            return UNKNOWN
        }
    }
}
