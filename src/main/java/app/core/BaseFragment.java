package app.core;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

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

    /** The screen state shared with the host activity and its other fragments. */
    public MBankNavViewModel getMBankNavViewModel() {
        return new ViewModelProvider(requireActivity()).get(MBankNavViewModel.class);
    }

    /** An error dialog with an OK button. */
    protected void showError(String title, String message) {
        createMessageDialog(title, message).show(getParentFragmentManager(), "error.dialog");
    }

    /** A message dialog with an OK button, to be shown by the caller. */
    protected AlertDialogFragment createMessageDialog(String title, String message) {
        return AlertDialogFragment.create(new AlertDialog.Builder(requireActivity()).setTitle(title).setMessage(message)
                .setPositiveButton(LocalizedStrings.get("lang.common.action.ok", "OK"), null));
    }

    /**
     * Whether fine location may be used; when not, the callback is asked to request it and false is
     * returned, so the caller goes on from the callback's grant or denial.
     */
    protected boolean checkLocationPermission(PermissionCallback callback) {
        String permission = "android.permission.ACCESS_FINE_LOCATION";
        if (PermissionHelper.getInstance().hasPermissions(requireContext(), new String[]{permission})) {
            return true;
        }
        callback.onPermissionRequired(permission);
        return false;
    }
}
