package app.core;

/**
 * Adds no members; everything comes from AccessibleActivity.
 */
public class CheckDepositDetailActivity extends AccessibleActivity {

}
