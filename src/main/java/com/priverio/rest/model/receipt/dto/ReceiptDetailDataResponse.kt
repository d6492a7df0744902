/*
 * Mirrors the JSON of one receipt from the receipts service, with the receipt body under content,
 * its lifecycle under status, the user's notes and expense type under userMetadata, and the
 * matched bank transaction under accountMetadata. Every field is nullable, so any part of the
 * answer may be absent and reads as null. Links and kinds stay plain strings here, and contact
 * details sit flat on Customer, DeliveriesItem and Merchant. The data package models these as URL,
 * enum and Contacts types, so the two sets of like-named classes differ field by field.
 */
package com.priverio.rest.model.receipt.dto

import java.util.Date

/** The receipts service's answer for one receipt, as read from its JSON. */
data class ReceiptDetailDataResponse(val receipt: Receipt?)

/**
 * type is kept as raw text. The document's location and format come separately, in sourceDocument.
 */
data class Receipt(val id: String?, val type: String?, val arrivalDateTime: Date?, val content: Content?,
                   val status: Status?, val userMetadata: UserMetadata?, val accountMetadata: AccountMetadata?,
                   val sourceDocument: SourceDocument?)

/**
 * orderURL and accountURL are raw strings here. Money totals are Amount objects, while savings is
 * a bare number.
 */
data class Content(val orderURL: String?, val accountURL: String?, val countryCode: String?, val currencyCode: String?,
                   val languageCode: String?, val savings: Double?, val purchaseDate: String?, val purchaseTime: String?,
                   val totalBeforeDiscountsFeesTips: Amount?, val totalBeforeTips: Amount?, val total: Amount?,
                   val tips: List<Amount?>?, val discounts: List<DiscountsItem?>?, val fees: List<FeesItem?>?,
                   val loyaltyRewards: LoyaltyRewards?, val deliveries: List<DeliveriesItem?>?,
                   val tenders: List<TendersItem?>?, val merchant: Merchant?, val items: List<ItemsItem?>?,
                   val customer: Customer?, val barcodes: List<BarcodesItem?>?)

/**
 * lifecycleStatus is raw text. lastUpdateDateTime is already a Date, like arrivalDateTime on
 * Receipt.
 */
data class Status(val lifecycleStatus: String?, val lastUpdateDateTime: Date?)

/**
 * favorite has no counterpart among ReceiptData's fields.
 */
data class UserMetadata(val notes: String?, val expenseType: String?, val favorite: Boolean?)

/**
 * The matched transaction is nested one level down here, whereas ReceiptData holds it directly.
 */
data class AccountMetadata(val transaction: Transaction?)

/**
 * The same fields as the data package's Transaction, but with id declared first. Code that builds
 * one from the other by position must follow each class's own order.
 */
data class Transaction(val id: String?, val summary: String?, val amount: Double?, val transactionDate: String?,
                       val currencyCode: String?, val maskedAccountNumber: String?, val postedDate: String?,
                       val merchantName: String?)

/**
 * Both the URL and the format are raw strings. The data package's Original holds a URL and an
 * OriginalFormat instead.
 */
data class SourceDocument(val url: String?, val format: String?)

data class Amount(val beforeTax: Double?, val taxes: List<TaxesItem?>?, val afterTax: Double?)

data class TaxesItem(val amount: Double?, val type: String?, val percent: Double?)

data class BarcodesItem(val text: String?, val type: String?)

data class Courier(val name: String?, val serviceLevel: String?)

/**
 * The contact fields are flat here, and the telephone is named telephoneNumber. The address lines
 * come only as billing lines.
 */
data class Customer(val customerID: String?, val name: String?, val email: String?, val telephoneNumber: String?,
                    val billingAddressLines: List<String>?)

/**
 * deliveryType is free text and may be null. The recipient's name, telephone and address sit
 * directly on the delivery.
 */
data class DeliveriesItem(val deliveryType: String?, val courier: Courier?, val expectedShipmentDate: String?,
                          val trackingNumber: String?, val name: String?, val telephoneNumber: String?,
                          val addressLines: List<String>?)

/**
 * Carries the money as flat beforeTax, taxes and afterTax fields rather than as a nested Amount.
 * percent sits beside them.
 */
data class DiscountsItem(val type: String?, val description: String?, val beforeTax: Double?,
                         val taxes: List<TaxesItem?>?, val afterTax: Double?, val percent: Double?)

data class FeesItem(val type: String?, val description: String?, val beforeTax: Double?,
                    val taxes: List<TaxesItem?>?, val afterTax: Double?)

data class PropertiesItem(val name: String?, val value: String?)

/**
 * imageUrl and buyLink are strings. loyaltyRewards uses LoyaltyRewards, which has the same fields
 * as the data package's Reward.
 */
data class ItemsItem(val name: String?, val description: String?, val brand: String?, val imageUrl: String?,
                     val buyLink: String?, val sku: String?, val serialNumbers: List<String>?,
                     val properties: List<PropertiesItem?>?, val unitOfMeasure: String?, val unitQuantity: Double?,
                     val unitListPrice: Amount?, val unitPrice: Amount?, val listPrice: Amount?,
                     val priceBeforeDiscountsFees: Amount?, val discounts: List<DiscountsItem?>?,
                     val fees: List<FeesItem?>?, val price: Amount?, val loyaltyRewards: LoyaltyRewards?)

data class LoyaltyRewards(val accountNumber: String?, val programName: String?, val pointsAwarded: Double?,
                          val currentBalance: Double?, val nextRewardLevel: String?)

/**
 * The name and all contact details are flat fields. channel is free text that may be null.
 */
data class Merchant(val name: String?, val channel: String?, val categoryCode: String?, val merchantID: String?,
                    val storeID: String?, val taxIdNumber: String?, val addressLines: List<String>?,
                    val email: String?, val telephone: String?, val geoLocation: String?, val url: String?)

data class TendersItem(val type: String?, val amount: Double?, val maskedCardNumber: String?, val currencyCode: String?,
                       val cashBack: Double?, val changeDue: Double?, val changeIssued: Double?,
                       val changeAdjustment: Double?)
