package app.core;

/**
 * Declares no members of its own. All state and behaviour come from AccessibleActivity.
 */
public class MxBaseService extends AccessibleActivity {

}
