/*
 * Provider contract that submits one transfer request and returns its remote result.
 */
package app.core;

public interface TransferApi extends Provider {

    RemoteResult submitTransfer(RemoteRequest request);
}
