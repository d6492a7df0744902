/*
 * Adds nothing to AccountModuleFragment, so every behavior comes from the parent class.
 */
package app.core;

public class AccountSupportFragment extends AccountModuleFragment {
}
