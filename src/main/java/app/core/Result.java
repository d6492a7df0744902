/*
 * Outcome of a transaction-matching request: a Success carries the matched transaction list and a
 * Failure carries the exception. A receiver tells them apart by subclass.
 */
package app.core;

import java.util.List;

/** What a matching request came back with: the matched transactions or the error. */
public abstract class Result {
    public static final class Success extends Result {
        private final List<MatchedAccountTransaction> data;

        public Success(List<MatchedAccountTransaction> data) {
            this.data = data;
        }

        public List<MatchedAccountTransaction> getData() {
            return data;
        }
    }

    public static final class Failure extends Result {
        private final Exception exception;

        public Failure(Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return exception;
        }
    }
}
