/*
 * Static account tests that screens use to filter lists.
 */
package app.core;

/** Tests on accounts that screens filter by. */
public final class AccountPredicates {
    private AccountPredicates() {
    }

    /** An account the customer has not hidden. */
    public static boolean isVisible(Account account) {
        return !account.isHidden();
    }
}
