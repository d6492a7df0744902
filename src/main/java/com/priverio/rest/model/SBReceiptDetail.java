/*
 * Mutable bean for one receipt: its id and date, merchant and total sub-objects, optional amounts
 * and two optional metadata parts. ReceiptResponseUtil reads it to fill the edit model. Merchant
 * and Total are created with the object and have no setters, so their getters never return null,
 * though the values inside them may still be null.
 */
package com.priverio.rest.model;

/** One receipt as the detail screen reads it and as an update request sends it. */
public class SBReceiptDetail {
    private String id;
    private String receiptDate;
    private Merchant merchant = new Merchant();
    private Total total = new Total();
    /**
     * Boxed Double, so an amount the receipt lacks stays null rather than 0.
     */
    private Double subTotalAmount;
    private Double taxAmount;
    private Double tipAmount;
    /**
     * Both metadata parts start null and are set only through their setters, which is why
     * ReceiptResponseUtil reads them with null checks.
     */
    private SharedMetaData sharedMetaData;
    private UserSubmittedData userSubmittedData;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getReceiptDate() { return receiptDate; }
    public void setReceiptDate(String receiptDate) { this.receiptDate = receiptDate; }
    public Merchant getMerchant() { return merchant; }
    public Total getTotal() { return total; }
    public Double getSubTotalAmount() { return subTotalAmount; }
    public void setSubTotalAmount(Double subTotalAmount) { this.subTotalAmount = subTotalAmount; }
    public Double getTaxAmount() { return taxAmount; }
    public void setTaxAmount(Double taxAmount) { this.taxAmount = taxAmount; }
    public Double getTipAmount() { return tipAmount; }
    public void setTipAmount(Double tipAmount) { this.tipAmount = tipAmount; }
    public SharedMetaData getSharedMetaData() { return sharedMetaData; }
    public void setSharedMetaData(SharedMetaData sharedMetaData) { this.sharedMetaData = sharedMetaData; }
    public UserSubmittedData getUserSubmittedData() { return userSubmittedData; }
    public void setUserSubmittedData(UserSubmittedData userSubmittedData) { this.userSubmittedData = userSubmittedData; }

    public static class Merchant {
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    public static class Total {
        private Double grand;
        public Double getGrand() { return grand; }
        public void setGrand(Double grand) { this.grand = grand; }
    }
}
