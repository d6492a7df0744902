package app.core;

/**
 * Declares no fields or methods of its own beyond those of AccessibleActivity.
 */
public class EmptyModel extends AccessibleActivity {

}
