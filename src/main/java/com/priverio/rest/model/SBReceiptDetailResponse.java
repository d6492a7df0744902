/*
 * Immutable pair of the editable receipt and its display strings; ReceiptResponseUtil uses only
 * the receipt half.
 */
package com.priverio.rest.model;

/** A loaded receipt and what the detail screen shows of it. */
public class SBReceiptDetailResponse {
    private final SBReceiptDetail receipt;
    private final ReceiptDisplay display;

    public SBReceiptDetailResponse(SBReceiptDetail receipt, ReceiptDisplay display) {
        this.receipt = receipt;
        this.display = display;
    }

    public SBReceiptDetail getReceipt() { return receipt; }
    public ReceiptDisplay getDisplay() { return display; }
}
