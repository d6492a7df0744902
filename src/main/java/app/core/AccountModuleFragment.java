package app.core;

/** Base of the account module's screens. */
public class AccountModuleFragment extends BaseFragment {
}
