package app.core;

/**
 * Hosts the location finder for Cardless Cash withdrawals: inside it, with
 * mbank.withdrawal.location.search.enabled, the finder shows the Bank ATMs and Other ATMs tabs
 * and no type filters.
 */
public class LocationHostActivity extends NavigationActivity2 {
}
