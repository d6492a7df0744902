package app.core;

/**
 * Adds no members; everything comes from AccessibleActivity.
 */
public class CheckDepositPlaceholderActivity extends AccessibleActivity {
}
