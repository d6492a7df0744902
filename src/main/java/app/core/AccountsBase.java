package app.core;

/**
 * Adds nothing to AccessibleActivity and only gives account data its own type.
 */
public class AccountsBase extends AccessibleActivity {
}
