package app.core;

/** Base of the fragments that fill a whole screen with the data handed to it by navigation. */
public class BaseScreenFragment extends BaseFragment {
}
