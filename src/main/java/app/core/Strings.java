/*
 * Holds the pay-card form's texts as constants. Each is read once from LocalizedStrings when the
 * class first loads, with the English text as the default when the key has no text.
 */
package app.core;

/** Texts of the pay-card form, from the app's string table. */
final class Strings {

    private Strings() {
    }

    /**
     * The values are fixed when the class loads, so a later change of language does not reach
     * these constants.
     */
    static final String RANGE_DIALOG_BUTTON = LocalizedStrings.get("lang.common.action.ok", "OK");
    static final String APPROVE_TITLE = LocalizedStrings.get("lang.creditcard.approve.title", "Approve Payment");
    static final String APPROVE_BUTTON = LocalizedStrings.get("lang.creditcard.approve.button", "Pay Now");
    /**
     * The arguments are positional. For example, with the default text,
     * String.format(APPROVE_MESSAGE_FORMAT, "$10.00", "Checking", "1234") gives "Pay $10.00 from
     * Checking: 1234?". Numbering %1$s to %3$s lets a translation reorder the arguments.
     */
    static final String APPROVE_MESSAGE_FORMAT = LocalizedStrings.get("lang.creditcard.approve.message", "Pay %1$s from %2$s: %3$s?");
    static final String RECURRING_APPROVE_TITLE = LocalizedStrings.get("lang.creditcard.approve.recurring.title", "Approve Recurring Payment");
    static final String RECURRING_APPROVE_MESSAGE_FORMAT = LocalizedStrings.get("lang.creditcard.approve.recurring.message", "Pay %1$s %2$s to %3$s?");
    static final String SCHEDULED_APPROVE_BUTTON = LocalizedStrings.get("lang.creditcard.approve.scheduled.button", "Schedule");
    /**
     * This text comes from the common cancel key that other forms use too.
     */
    static final String APPROVE_NEGATIVE_BUTTON = LocalizedStrings.get("lang.common.action.cancel", "Cancel");
    static final String INELIGIBLE_ACCOUNTS_TITLE = LocalizedStrings.get("lang.creditcard.payment.error.title", "Payment not made");
    static final String INELIGIBLE_ACCOUNTS_MESSAGE = LocalizedStrings.get("lang.creditcard.payment.error.message", "The payment could not be made from the accounts you have.");
    static final String NEXT_MENU_TITLE = LocalizedStrings.get("lang.common.action.next", "Next");
    static final String NO_DATA_MESSAGE = LocalizedStrings.get("lang.creditcard.payment.nodata", "The payment was not made. Please try again.");
    static final String AVAILABLE_LABEL = LocalizedStrings.get("lang.creditcard.label.available", "Available");
    static final String CURRENT_LABEL = LocalizedStrings.get("lang.creditcard.label.current", "Current");
    static final String RECURRING_INFO_TITLE = LocalizedStrings.get("lang.creditcard.date.recurring", "First payment date");
    static final String SCHEDULE_INFO_TITLE = LocalizedStrings.get("lang.creditcard.date.scheduled", "Payment date");
    /**
     * Each format takes one %s, the limit as text. For example, "$5.00" gives "The amount must be
     * at least $5.00.".
     */
    static final String AMOUNT_BELOW_MIN_MESSAGE = LocalizedStrings.get("lang.creditcard.amount.min", "The amount must be at least %s.");
    static final String AMOUNT_ABOVE_MAX_MESSAGE = LocalizedStrings.get("lang.creditcard.amount.max", "The amount must be at most %s.");
}
