/*
 * Holder of user-entered receipt values, which are set only through buildUserSubmittedData because
 * there are no setters. The amounts and the date are kept as strings exactly as given, and the
 * taxes list is kept by reference. ReceiptResponseUtil reads only its category code, currency and
 * taxes.
 */
package com.priverio.rest.model;

import com.priverio.rest.model.receipt.data.TaxesItem;

import java.util.List;

/** The receipt fields the user entered or corrected. */
public class UserSubmittedData {
    private String amount;
    private String retailer;
    private String date;
    private String categoryCode;
    private String currency;
    private String netTotalAmount;
    private List<TaxesItem> taxes;

    /**
     * Argument order matters: five of the first six parameters are Strings, so swapped arguments
     * still compile.
     */
    public static UserSubmittedData buildUserSubmittedData(String amount, String retailer, String date, String categoryCode,
                                                           String currency, String netTotalAmount, List<TaxesItem> taxes) {
        UserSubmittedData data = new UserSubmittedData();
        data.amount = amount;
        data.retailer = retailer;
        data.date = date;
        data.categoryCode = categoryCode;
        data.currency = currency;
        data.netTotalAmount = netTotalAmount;
        data.taxes = taxes;
        return data;
    }

    public String getAmount() { return amount; }
    public String getRetailer() { return retailer; }
    public String getDate() { return date; }
    public String getCategoryCode() { return categoryCode; }
    public String getCurrency() { return currency; }
    public String getNetTotalAmount() { return netTotalAmount; }
    public List<TaxesItem> getTaxes() { return taxes; }
}
