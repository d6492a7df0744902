/*
 * getRequest returns the transfer field; nothing here sets either field, so both are null until
 * filled.
 */
package app.core;

/** The service's answer to a transfer update: the transfer as it now stands and the new token. */
public class UpdateTransferResponse {
    private UpdateTransferRequest transfer;
    private AuthenticationMetadata metadata;

    public UpdateTransferRequest getRequest() { return transfer; }
    public AuthenticationMetadata getMetadata() { return metadata; }
}
