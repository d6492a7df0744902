/*
 * Value types that make up a ReceiptData: amounts with their taxes, a party's contacts, line
 * items, the merchant, tenders, deliveries, rewards and the matched bank transaction. They are
 * immutable data classes with equality by value. Nesting runs from ReceiptData through ItemsItem,
 * DiscountsItem and FeesItem down to Amount and TaxesItem. Unlike the like-named types in the dto
 * package, links here are URL and kinds are enum types that cannot be null, so whatever builds
 * these objects must supply a kind even when the service's answer has none.
 */
package com.priverio.rest.model.receipt.data

import java.net.URL

/** An amount before and after its taxes. */
data class Amount(val beforeTax: Double?, val taxes: List<TaxesItem?>?, val afterTax: Double?)

/**
 * One tax line of an Amount. The amount and the percent are stored side by side, and neither is
 * computed from the other here.
 */
data class TaxesItem(val amount: Double?, val type: String?, val percent: Double?)

data class BarcodesItem(val text: String?, val type: String?)

/** Address lines, email, name, telephone, geo location and web address of a party. */
data class Contacts(val addressLines: List<String>?, val email: String?, val name: String?,
                    val telephone: String?, val geoLocation: String?, val url: URL?)

data class Courier(val name: String?, val serviceLevel: String?)

/**
 * The customer's name, email, telephone and address are held in the nested Contacts, not as
 * separate fields.
 */
data class Customer(val customerID: String?, val contacts: Contacts?)

/**
 * deliveryType is the only field that cannot be null, so a delivery cannot be built without a
 * DeliveryType.
 */
data class DeliveriesItem(val contacts: Contacts?, val courier: Courier?, val deliveryType: DeliveryType,
                          val expectedShipmentDate: String?, val trackingNumber: String?)

/**
 * The discount's money is a nested Amount, whereas the dto's discount carries beforeTax, taxes and
 * afterTax as flat fields.
 */
data class DiscountsItem(val amount: Amount?, val description: String?, val type: DiscountType, val percent: Double?)

data class FeesItem(val amount: Amount?, val description: String?, val type: FeeType)

data class PropertiesItem(val name: String?, val value: String?)

/**
 * Unit and whole-line prices, list prices and prices before discounts and fees are each a separate
 * Amount, and none is derived from another here.
 */
data class ItemsItem(val name: String?, val description: String?, val brand: String?, val imageUrl: URL?,
                     val buyLink: URL?, val sku: String?, val serialNumbers: List<String>?,
                     val properties: List<PropertiesItem?>?, val unitOfMeasure: String?, val unitQuantity: Double?,
                     val unitListPrice: Amount?, val unitPrice: Amount?, val listPrice: Amount?,
                     val priceBeforeDiscountsFees: Amount?, val discounts: List<DiscountsItem?>?,
                     val fees: List<FeesItem?>?, val price: Amount?, val loyaltyRewards: Reward?)

/**
 * channel cannot be null. The merchant's name, address and other contact details live in contacts.
 */
data class Merchant(val channel: MerchantChannel, val categoryCode: String?, val contacts: Contacts?,
                    val merchantID: String?, val storeID: String?, val taxIdNumber: String?)

data class Original(val format: OriginalFormat, val url: URL?)

data class Reward(val accountNumber: String?, val programName: String?, val pointsAwarded: Double?,
                  val currentBalance: Double?, val nextRewardLevel: String?)

/**
 * Only the tender type is required. The amounts and change figures are plain numbers with no
 * currency of their own beyond currencyCode.
 */
data class TendersItem(val type: TenderType, val amount: Double?, val maskedCardNumber: String?,
                       val currencyCode: String?, val cashBack: Double?, val changeDue: Double?,
                       val changeIssued: Double?, val changeAdjustment: Double?)

/** The bank transaction a receipt is matched to. */
data class Transaction(val summary: String?, val amount: Double?, val id: String?, val transactionDate: String?,
                       val currencyCode: String?, val maskedAccountNumber: String?, val postedDate: String?,
                       val merchantName: String?)
