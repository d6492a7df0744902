package com.priverio.rest.model.receipt.data

import java.net.URL
import java.util.Date

/**
 * A receipt as the SDK holds it, converted from the service's answer by ReceiptDataConverter.
 * The constructor takes its fields in the order the converter passes them.
 */
data class ReceiptData(
    val id: String?,
    val arrivalDateTime: Date?,
    val barcodes: List<BarcodesItem?>?,
    val countryCode: String?,
    val currencyCode: String?,
    val customer: Customer?,
    val languageCode: String?,
    val items: List<ItemsItem?>?,
    val totalBeforeDiscountsFeesTips: Amount?,
    val discounts: List<DiscountsItem?>?,
    val fees: List<FeesItem?>?,
    val totalBeforeTips: Amount?,
    val tips: List<Amount?>?,
    val total: Amount?,
    val savings: Double?,
    val purchaseAt: Date?,
    val purchaseDate: String?,
    val purchaseTime: String?,
    val orderURL: URL?,
    val accountURL: URL?,
    val merchant: Merchant?,
    val tenders: List<TendersItem?>?,
    val deliveries: List<DeliveriesItem?>?,
    val loyaltyRewards: Reward?,
    val lastUpdateDateTime: Date?,
    val status: ReceiptStatus,
    val original: Original?,
    val type: ReceiptType,
    val expenseType: ReceiptExpenseType,
    val notes: String?,
    val transaction: Transaction?
)
