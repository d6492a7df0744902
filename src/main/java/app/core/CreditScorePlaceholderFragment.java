package app.core;

/**
 * Adds no members; everything comes from AccessibleActivity.
 */
public class CreditScorePlaceholderFragment extends AccessibleActivity {
}
