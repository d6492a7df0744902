/*
 * setRequest and getBody read and write the same field, so whatever is set comes back from
 * getBody.
 */
package app.core;

/** Wraps the transfer update that is sent as the request body. */
public class UpdateTransferEnvelope {
    private UpdateTransferRequest request;

    public void setRequest(UpdateTransferRequest request) { this.request = request; }
    public UpdateTransferRequest getBody() { return request; }
}
