package app.core;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments. */
public class BaseFragment extends Fragment {

    /** The data that the navigation to this screen handed on. */
    public Object getInputData() {
        return Navigator.getArgument(Navigator.TARGET);
    }
}
