/*
 * Immutable set of ready-made strings: the merchant name, total, date and notes are stored exactly
 * as given, with no formatting or null checks here.
 */
package com.priverio.rest.model;

/** The texts the receipt detail screen shows. */
public class ReceiptDisplay {
    private final String merchantName;
    private final String total;
    private final String date;
    private final String notes;

    public ReceiptDisplay(String merchantName, String total, String date, String notes) {
        this.merchantName = merchantName;
        this.total = total;
        this.date = date;
        this.notes = notes;
    }

    public String getMerchantName() { return merchantName; }
    public String getTotal() { return total; }
    public String getDate() { return date; }
    public String getNotes() { return notes; }
}
