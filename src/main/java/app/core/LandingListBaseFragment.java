package app.core;

/** Base of the fragments that list navigation landings. */
public class LandingListBaseFragment extends BaseFragment {
}
