package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/** Base of the app's fragments. */
public class BaseFragment extends Fragment implements ResultListener, BackListener {

    /** The screen's continue and cancel buttons (layout toolbar_actions), once configureCustomToolbar found them. */
    protected TextView continueView;
    protected TextView cancelView;


    /** The data that the navigation to this screen handed on. */
    public Object getInputData() {
        return Navigator.getArgument(Navigator.TARGET);
    }

    /** The result a screen hands back when it ends its flow: the data it finished with. */
    public static Object createFlow(android.app.Activity activity, Object data) {
        return data;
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

    /** The host activity asks this screen first when back is pressed. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BackAware) {
            ((BackAware) context).setBackListener(this);
        }
    }

    /** True consumes the back press; by default the screen closes. */
    @Override
    public boolean onBack() {
        return false;
    }

    public void configureCustomToolbar(View view) {
        configureCustomToolbar(view, true);
    }

    /** Finds the continue and cancel buttons in the screen's view; showBack shows the up arrow. */
    public void configureCustomToolbar(View view, boolean showBack) {
        continueView = view.findViewById(R.id.toolbar_continue);
        cancelView = view.findViewById(R.id.toolbar_cancel);
        if (getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
        }
    }

    public void setContinueVisibility(int visibility) {
        if (continueView != null) {
            continueView.setVisibility(visibility);
        }
    }

    public void setCancelVisibility(int visibility) {
        if (cancelView != null) {
            cancelView.setVisibility(visibility);
        }
    }

    public void enableContinueButton(boolean enabled) {
        if (continueView != null) {
            continueView.setEnabled(enabled);
        }
    }

    public void enableCancelButton(boolean enabled) {
        if (cancelView != null) {
            cancelView.setEnabled(enabled);
        }
    }
}
