/*
 * Turns a loaded receipt response into the edit-screen model, mostly by copying fields across.
 * Amount, retailer and date come from the receipt itself. Category code, currency and taxes come
 * from the user-submitted part, which may be absent; a missing category code falls back to the
 * default that is passed in.
 */
package com.priverio.core.data.provider

import com.priverio.core.data.model.SBReceiptEditDetail
import com.priverio.rest.model.SBReceiptDetailResponse
import java.util.Locale

/** Builds the edit screen's fields from a loaded receipt. */
object ReceiptResponseUtil {
    fun generateReceiptEditDetailFromReceiptDetailResponse(response: SBReceiptDetailResponse,
                                                           defaultCategoryCode: String): SBReceiptEditDetail {
        val receipt = response.receipt
        val submitted = receipt.userSubmittedData
        return SBReceiptEditDetail(
            id = receipt.id,
            amount = receipt.total.grand?.let { String.format(Locale.US, "%.2f", it) },
            retailer = receipt.merchant.name,
            date = receipt.receiptDate,
            categoryCode = submitted?.categoryCode ?: defaultCategoryCode,
            currency = submitted?.currency,
            taxes = submitted?.taxes,
            expenseType = receipt.sharedMetaData?.expenseType,
            notes = receipt.sharedMetaData?.notes,
            folders = receipt.sharedMetaData?.folders,
            tipAmount = receipt.tipAmount,
            subTotalAmount = receipt.subTotalAmount,
            taxAmount = receipt.taxAmount)
    }
}
