package app.core;

/**
 * Adds no members; everything comes from AccessibleActivity.
 */
public class CreditScorePlaceholderActivity extends AccessibleActivity {
}
