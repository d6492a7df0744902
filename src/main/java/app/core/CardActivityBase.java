package app.core;

/**
 * Adds nothing to AccessibleActivity and exists only as a separate type.
 */
public class CardActivityBase extends AccessibleActivity {
}
