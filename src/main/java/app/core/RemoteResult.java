package app.core;

/** The outcome a {@link TransferApi} returns for a {@link RemoteRequest}. */
public class RemoteResult {
}
