/*
 * Holds one transaction's id, amount and date, fixed at construction, plus a match flag and an
 * error that are set after the matching attempt.
 */
package app.core;

/** A bank transaction sent for matching to a receipt, with the outcome. */
public class MatchedAccountTransaction {
    private String id;
    private String amount;
    private String date;
    private boolean matched;
    /**
     * Transient, so serialization that honors the modifier leaves the exception out; matched
     * starts false.
     */
    private transient Exception error;

    public MatchedAccountTransaction(String id, String amount, String date) {
        this.id = id;
        this.amount = amount;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public boolean isMatched() {
        return matched;
    }

    public void setMatched(boolean matched) {
        this.matched = matched;
    }

    public Exception getError() {
        return error;
    }

    public void setError(Exception error) {
        this.error = error;
    }
}
