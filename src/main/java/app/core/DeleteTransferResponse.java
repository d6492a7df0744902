/*
 * Holds the id read from the delete reply; it has no setter.
 */
package app.core;

/** The service's answer to a delete: the id of the transfer that is gone. */
public class DeleteTransferResponse {
    private String id;

    public String getId() { return id; }
}
