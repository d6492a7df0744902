package app.core;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments. */
public class BaseFragment extends Fragment implements ResultListener {

    /** The data that the navigation to this screen handed on. */
    public Object getInputData() {
        return Navigator.getArgument(Navigator.TARGET);
    }

    /** Ends the screen, handing the result back to the screen that opened it. */
    public void setResult(Object result) {
        Navigator.navigate(getActivity(), result);
    }

    /** Whether the screen keeps the soft keyboard hidden when it opens: on phones. */
    protected boolean shouldAdjustSoftInput() {
        return AppUtils.getDeviceType() != DeviceType.TABLET.getValue();
    }

    @Override
    public void onBackResult(String fromId, Object result) {
    }

    @Override
    public void onFlowResult(String flowId, Object result) {
    }
}
