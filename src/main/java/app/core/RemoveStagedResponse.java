/*
 * Exposes getters only: nothing in the class assigns the two fields, so they are null unless
 * filled reflectively.
 */
package app.core;

import java.util.List;

/** The staged transfer and the ids of the staged transfers it replaced. */
public class RemoveStagedResponse {
    private UpdateTransferRequest transfer;
    private List<String> removed;

    public UpdateTransferRequest getTransfer() { return transfer; }
    public List<String> getRemoved() { return removed; }
}
