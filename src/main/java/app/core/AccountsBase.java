package app.core;

/**
 * Adds nothing to AccessibleActivity and exists only as a separate activity type.
 */
public class AccountsBase extends AccessibleActivity {
}
