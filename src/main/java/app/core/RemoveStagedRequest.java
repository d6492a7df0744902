/*
 * Mutable holder pairing a staged value with an UpdateTransferRequest body. Both fields are null
 * until their setters are called, and nothing here checks them.
 */
package app.core;

/** A new transfer to stage, replacing the staged transfer that stagedValue names. */
public class RemoveStagedRequest {
    private String stagedValue;
    private UpdateTransferRequest body;

    public String getStagedValue() { return stagedValue; }
    public void setStagedValue(String stagedValue) { this.stagedValue = stagedValue; }
    public UpdateTransferRequest getBody() { return body; }
    public void setBody(UpdateTransferRequest body) { this.body = body; }
}
