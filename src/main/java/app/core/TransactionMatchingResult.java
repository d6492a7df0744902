package app.core;

/** The outcome of matching bank transactions to receipts. */
public class TransactionMatchingResult {
}
