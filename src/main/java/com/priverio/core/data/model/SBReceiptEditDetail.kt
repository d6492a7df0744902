package com.priverio.core.data.model

import com.priverio.rest.model.receipt.data.TaxesItem

/** The editable fields of a receipt on the edit screen. */
data class SBReceiptEditDetail(
    var id: String? = null,
    var amount: String? = null,
    var retailer: String? = null,
    var date: String? = null,
    var categoryCode: String? = null,
    var currency: String? = null,
    var netTotalAmount: String? = null,
    var taxes: List<TaxesItem>? = null,
    var expenseType: String? = null,
    var notes: String? = null,
    var folders: List<String>? = null,
    var tipAmount: Double? = null,
    var subTotalAmount: Double? = null,
    var taxAmount: Double? = null
)
