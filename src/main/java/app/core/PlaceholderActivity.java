package app.core;

/**
 * Adds nothing to AccessibleActivity; it exists only as a distinct type.
 */
public class PlaceholderActivity extends AccessibleActivity {
}
