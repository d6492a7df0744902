package app.core;

/**
 * Adds no members; everything comes from AccessibleActivity.
 */
public class CheckDepositPlaceholderFragment extends AccessibleActivity {
}
