/*
 * Maps capture-mode strings to constants both ways: toString gives the string, and fromMode gives
 * the constant.
 */
package com.priverio.rest.model.clientInfo

import androidx.annotation.NonNull
import androidx.annotation.Nullable

enum class FrontendCameraCaptureDefaultField(@NonNull val mode: String) {
    MANUAL("manual"),
    AUTO("auto"),
    ;

    @NonNull
    override fun toString() = mode

    companion object {
        @Nullable
        fun fromMode(@NonNull mode: String): FrontendCameraCaptureDefaultField? {
            // The match is exact and case-sensitive, so "Auto" yields null.
            return values().firstOrNull { it.mode == mode }
        }
    }
}
