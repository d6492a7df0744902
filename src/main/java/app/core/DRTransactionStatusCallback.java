package app.core;

/** Told of a transaction's receipt status by the receipt capture that the account screen starts. */
public interface DRTransactionStatusCallback {
}
