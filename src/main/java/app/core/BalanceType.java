/*
 * Maps each credit card balance or detail item between the key the service sends and the
 * localization key of its label. fromKey scans values() in declaration order and returns the first
 * match, or null for an unknown or null key, so callers must handle null.
 */
package app.core;

/**
 * Kinds of balance and detail item a credit card account reports: the item key the service
 * sends and the text key that names it on screen.
 */
public enum BalanceType {
    CURRENT_BALANCE("currentBalance", "lang.creditcard.label.currentBalance"),
    CASH_BALANCE("cashBalance", "lang.creditcard.label.cashBalance"),
    PENDING_BALANCE("pendingBalance", "lang.creditcard.label.pendingBalance"),
    PAST_DUE_AMOUNT("pastDueAmount", "lang.creditcard.label.pastDueAmount"),
    ACCOUNT_STATUS("accountStatus", "lang.creditcard.label.accountStatus"),
    STATEMENT_BALANCE("statementBalance", "lang.creditcard.label.statementBalance"),
    AVAILABLE_CREDIT_DETAIL("availableCredit", "lang.creditcard.label.availableCredit"),
    CREDIT_LIMIT_DETAIL("creditLimit", "lang.creditcard.label.creditLimit"),
    AVAILABLE_CASH_CREDIT_DETAIL("availableCashCredit", "lang.creditcard.label.availableCashCredit"),
    CASH_CREDIT_LIMIT_DETAIL("cashCreditLimit", "lang.creditcard.label.cashCreditLimit"),
    MINIMUM_PAYMENT("minimumPayment", "lang.creditcard.label.minimumPayment"),
    LAST_PAYMENT("lastPayment", "lang.creditcard.label.lastPayment"),
    DUE_DATE("dueDate", "lang.creditcard.label.dueDate"),
    RECEIVED("received", "lang.creditcard.label.received"),
    PAYMENTS("payments", "lang.creditcard.label.payments"),
    DETAILS("details", "lang.creditcard.label.details"),
    CREDIT_DETAILS_ACTION("creditDetails", "lang.creditcard.label.creditDetails"),
    PAY_CREDIT_CARD("payCreditCard", "lang.creditcard.label.payCreditCard"),
    MANAGE_PAYMENT_ACCOUNTS("managePaymentAccounts", "lang.creditcard.label.managePaymentAccounts");

    /**
     * Compared by exact, case-sensitive equality in fromKey, so "CurrentBalance" finds nothing.
     */
    public final String key;
    /**
     * A localization key, not display text; it is looked up to produce the label.
     */
    public final String lang;

    BalanceType(String key, String lang) {
        this.key = key;
        this.lang = lang;
    }

    /** The type with this item key, or null. */
    public static BalanceType fromKey(String key) {
        // values() returns a fresh array on each call; with nineteen constants the scan stays
        // small.
        for (BalanceType type : values()) {
            // Calling equals on the constant's key means a null argument never throws; it just
            // ends in the null return.
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }
}
