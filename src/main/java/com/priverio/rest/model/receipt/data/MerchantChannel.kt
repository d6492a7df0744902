package com.priverio.rest.model.receipt.data

import androidx.annotation.NonNull
import androidx.annotation.Nullable

enum class MerchantChannel(@Nullable val code: String?) {
    ONLINE("online"),
    PHYSICAL("physical"),
    UNKNOWN(null);

    companion object {

        /**
         * Returns a [MerchantChannel] matching the given [code], or [MerchantChannel.UNKNOWN] if no match is found.
         */
        @NonNull
        fun fromCode(@Nullable code: String?): MerchantChannel {
            // A null code is matched by UNKNOWN's null code. An unrecognised or differently cased
            // value, e.g. "Online", also yields UNKNOWN.
            for (merchantChannel in values()) {
                if (merchantChannel.code == code) {
                    return merchantChannel
                }
            }
            return UNKNOWN
        }
    }
}
