/*
 * Wraps the list of scheduled transfer updates; the list is null on a new instance.
 */
package app.core;

import java.util.List;

/** The transfers that are scheduled for a later date. */
public class ScheduleHolder {
    private List<UpdateTransferRequest> transfers;

    public List<UpdateTransferRequest> getTransfers() { return transfers; }
}
