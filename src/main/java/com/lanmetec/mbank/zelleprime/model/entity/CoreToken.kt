/*
 * Mutable pair of a type and a value; the companion constants name the two type strings, which
 * nothing here enforces.
 */
package com.lanmetec.mbank.zelleprime.model.entity

/** A contact token of the core banking profile: a phone number or an email address. */
class CoreToken(var type: String? = null, var value: String? = null) {
    companion object {
        const val TYPE_PHONE = "phone"
        const val TYPE_EMAIL = "email"
    }
}
