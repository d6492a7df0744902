/*
 * Turns a tender code string into its TenderType constant: fromCode scans the constants in
 * declaration order and falls back to UNKNOWN when nothing matches.
 */
package com.priverio.rest.model.receipt.data

/**
 * The Tender type of the receipt
 */
enum class TenderType(val code: String?) {
    AMEX("Amex"),
    CASH("Cash"),
    CHECK("Check"),
    COUPON("Coupon"),
    CREDIT("Credit"),
    CREDIT_DEBIT("CreditDebit"),
    CUSTOMER_ACCOUNT("CustomerAccount"),
    DEBIT("Debit"),
    DINERS_CLUB("DinersClub"),
    FLEET("Fleet"),
    GIFT_CARD("GiftCard"),
    GIFT_CERTIFICATE("GiftCertificate"),
    HOUSE_ACCOUNT("HouseAccount"),
    INTERAC("Interac"),
    INTERNATIONAL_MAESTRO("InternationalMaestro"),
    LOYALTY("Loyalty"),
    MASTERCARD("MasterCard"),
    PAYPAL("Paypal"),
    PREPAID("Prepaid"),
    STORE_CARD("StoreCard"),
    STORED_VALUE("StoredValue"),
    TRAVELERS_CHECK("TravelersCheck"),
    UK_MAESTRO("UKMaestro"),
    VISA("Visa"),
    VISA_CREDIT("VisaCredit"),
    VISA_DEBIT("VisaDebit"),
    VOUCHER("Voucher"),
    /**
     * UNKNOWN's code is null, so fromCode(null) matches it inside the loop.
     */
    UNKNOWN(null);

    companion object {
        fun fromCode(code: String?) : TenderType {
            for (tenderType : TenderType in values()) {
                // Kotlin == compares String? by content and handles null; matching is
                // case-sensitive.
                if (tenderType.code == code) {
                    return tenderType
                }
            }
            // Reached for any unlisted code, for example "visa", which differs from "Visa" only by
            // case.
            return UNKNOWN
        }
    }
}
