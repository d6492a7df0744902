/*
 * Each transfer in the page is an UpdateTransferRequest; the list is null until filled.
 */
package app.core;

import java.util.List;

/** A page of transfers. */
public class TransfersResponse {
    private List<UpdateTransferRequest> transfers;

    public List<UpdateTransferRequest> getTransfers() { return transfers; }
}
