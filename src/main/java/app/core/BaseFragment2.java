package app.core;

/** Base of the fragments that list navigation landings. */
public class BaseFragment2 extends BaseFragment {
}
