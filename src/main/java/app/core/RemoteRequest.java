package app.core;

/** A request sent through a {@link TransferApi}. */
public class RemoteRequest {
}
