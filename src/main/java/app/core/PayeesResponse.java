/*
 * A read-only holder; getPayees returns the stored list itself, or null if it was never filled.
 */
package app.core;

import java.util.List;

/** The accounts the customer can pay. */
public class PayeesResponse {
    private List<Account> payees;

    public List<Account> getPayees() {
        return payees;
    }
}
