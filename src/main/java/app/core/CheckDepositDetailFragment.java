package app.core;

/**
 * Adds no members; everything comes from AccessibleActivity.
 */
public class CheckDepositDetailFragment extends AccessibleActivity {

}
