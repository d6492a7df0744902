/*
 * Base fragment that gives screens navigation through Navigator, shared progress through the
 * activity's nav view model, dialogs, toolbar buttons, permission checks and the sign-in error
 * helpers. On attach it registers as back listener with a BackAware host. configureCustomToolbar
 * must run on the view before the button methods do anything, since until then the button fields
 * are null and those methods do nothing. Service errors are classified by ApiException status
 * code, and the dialog helpers need an attached activity because they call requireActivity.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
        // The activity is not used; the data is returned exactly as given.
        return data;
    }

    /** Ends the screen, handing the result back to the screen that opened it. */
    public void setResult(Object result) {
        // Hands the result to Navigator with the activity, without finishing the activity here.
        Navigator.navigate(getActivity(), result);
    }

    /** Whether the screen keeps the soft keyboard hidden when it opens: on phones. */
    protected boolean shouldAdjustSoftInput() {
        // Compares the device type value with the TABLET value, so any non-tablet type counts, not
        // only phones.
        return AppUtils.getDeviceType() != DeviceType.TABLET.getValue();
    }

    /**
     * Empty hooks for results coming back from a screen or from a flow; subclasses override the
     * one they need.
     */
    @Override
    public void onBackResult(String fromId, Object result) {
    }

    @Override
    public void onFlowResult(String flowId, Object result) {
    }

    /** The screen state shared with the host activity and its other fragments. */
    public MBankNavViewModel getMBankNavViewModel() {
        // Scoped to the activity, so every fragment of that activity gets the same instance;
        // requireActivity throws if the fragment is detached.
        return new ViewModelProvider(requireActivity()).get(MBankNavViewModel.class);
    }

    /** An error dialog with an OK button. */
    protected void showError(String title, String message) {
        // Shown on the parent fragment manager under the tag error.dialog, the same tag
        // showErrorDialog uses.
        createMessageDialog(title, message).show(getParentFragmentManager(), "error.dialog");
    }

    /** A message dialog with an OK button, to be shown by the caller. */
    protected AlertDialogFragment createMessageDialog(String title, String message) {
        // Passing null as the button listener means OK only dismisses the dialog.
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
        // The callback receives the permission name to request; this method never requests it
        // itself.
        callback.onPermissionRequired(permission);
        return false;
    }

    /** The host activity asks this screen first when back is pressed. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not BackAware never asks this fragment about back presses.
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
        // The one-argument form always shows the up arrow.
        configureCustomToolbar(view, true);
    }

    /** Finds the continue and cancel buttons in the screen's view; showBack shows the up arrow. */
    public void configureCustomToolbar(View view, boolean showBack) {
        // Either lookup gives null when the layout lacks that view, and the visibility and enable
        // methods then do nothing for it.
        continueView = view.findViewById(R.id.toolbar_continue);
        cancelView = view.findViewById(R.id.toolbar_cancel);
        // Only an AppCompatActivity that has an action bar gets the setting; otherwise showBack
        // has no effect.
        if (getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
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

    /**
     * Does nothing until configureCustomToolbar has found the button.
     */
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

    // The sign-in screens' steps: results, retries and the errors of the bank's services.

    /** The sign-in flow this screen runs in: step-up when opened in the step-up flow. */
    public FlowType getFlow() {
        // Without an activity, or without a target in its intent, the flow is NORMAL; only a
        // target whose flow name equals STEP_UP_FLOW gives STEP_UP.
        NavTarget target = getActivity() == null ? null : NavigationActivity2.getNavTarget(getActivity().getIntent());
        return target != null && AuthNavigator.STEP_UP_FLOW.equals(target.getFlowName()) ? FlowType.STEP_UP : FlowType.NORMAL;
    }

    /** Set while a location permission request of this screen waits for the user's answer. */
    protected boolean locationPending;

    /** The step finished with this result; nothing by default. */
    public void onComplete(Object result) {
    }

    /** The step is to be tried again with this result; nothing by default. */
    public void onRetry(Object result) {
    }

    /** The step failed: the error shows. */
    public void onError(Exception exception) {
        // Delegates to handleError, so overriding handleError changes what every failed step
        // shows.
        handleError(exception);
    }

    /** Whether what the user entered is complete enough to go on. */
    public boolean isInputReady() {
        return true;
    }

    protected void hideKeyboard() {
        // Does nothing once the view is gone; otherwise the keyboard is hidden from the view's
        // window token with no flags.
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows the error's message in the error dialog. */
    public void handleError(Exception exception) {
        // The dialog body is the exception's own message text, not a localized string.
        showError(LocalizedStrings.get("lang.common.label.error", "Error"), exception.getMessage());
    }

    /** The bank's service could not be reached. */
    public boolean isNetworkError(Exception exception) {
        // Delegates to SignOnPresenter, so both use one network-error test.
        return SignOnPresenter.isNetworkError(exception);
    }

    /** The server no longer takes the session: the user must sign on again. */
    public boolean isLoginRequired(Exception exception) {
        // Status 401 as read by statusOf.
        return statusOf(exception) == 401;
    }

    /** The user is locked out after too many failed attempts. */
    public boolean isLockedOut(Exception exception) {
        return statusOf(exception) == 423;
    }

    /** The server refused the user or this device. */
    public boolean isRejected(Exception exception) {
        return statusOf(exception) == 403;
    }

    /**
     * Any exception other than ApiException maps to 0, which equals none of 401, 423 or 403, so
     * the three status checks are false for it.
     */
    private static int statusOf(Exception exception) {
        return exception instanceof ApiException ? ((ApiException) exception).getStatusCode() : 0;
    }

    /** A message with a Retry button that runs the retry. */
    public void showRetryMessage(String message, final Runnable retry) {
        // The dialog has no title and a single Retry button, and it is tagged retry.dialog.
        AlertDialogFragment.create(new AlertDialog.Builder(requireActivity()).setMessage(message)
                .setPositiveButton(LocalizedStrings.get("lang.common.action.retry", "Retry"), (dialog, which) -> retry.run()))
                .show(getParentFragmentManager(), "retry.dialog");
    }

    /** The lockout message; closing it runs the action. */
    public void showLockoutError(Exception exception, final Runnable action) {
        // The title is localized but the message is the exception's own text; the action runs only
        // when OK is pressed.
        AlertDialogFragment.create(new AlertDialog.Builder(requireActivity())
                .setTitle(LocalizedStrings.get("lang.authentication.title.lockedOut", "Locked out"))
                .setMessage(exception.getMessage())
                .setPositiveButton(LocalizedStrings.get("lang.common.action.ok", "OK"), (dialog, which) -> action.run()))
                .show(getParentFragmentManager(), "lockout.dialog");
    }

    /** The error dialog; its OK button goes to the listener. */
    public void showErrorDialog(Exception exception, DialogInterface.OnClickListener listener) {
        // A null listener makes OK just dismiss the dialog, as in createMessageDialog.
        AlertDialogFragment.create(new AlertDialog.Builder(requireActivity())
                .setTitle(LocalizedStrings.get("lang.common.label.error", "Error"))
                .setMessage(exception.getMessage())
                .setPositiveButton(LocalizedStrings.get("lang.common.action.ok", "OK"), listener))
                .show(getParentFragmentManager(), "error.dialog");
    }

    /** Runs the action, asking first for the location permission that profiling waits on. */
    protected void runWithLocation(Runnable action) {
        String[] location = {"android.permission.ACCESS_FINE_LOCATION"};
        if (!PermissionHelper.getInstance().hasPermissions(requireActivity(), location)) {
            PermissionHelper.getInstance().requestPermissions(requireActivity(), PermissionCode.LOCATION_PERMISSION_CODE.getCode(), location);
        }
        locationPending = false;
        action.run();
    }

    /** Leaves no progress showing behind once the screen goes. */
    protected void cleanUp() {
        // Checks for an activity first, since getMBankNavViewModel calls requireActivity and would
        // throw once the fragment is detached.
        if (getActivity() != null) {
            getMBankNavViewModel().hideProgress();
        }
    }

    /** Runs the action of a retry. */
    protected void runWithRetry(Runnable action) {
        // Runs the action at once on the caller's thread; a subclass can override this to wrap it.
        action.run();
    }

    /** Opens the retry screen for a failed step: Retry there replays the request to the callback. */
    public void retry(ErrorRetryFragment.Step step, Callback callback, Object request, Exception exception) {
        // The ResultHolder carries the step, callback, request and the exception's message to the
        // retry screen.
        Navigator.navigate("authentication.retry.target", requireActivity(),
                new ResultHolder(step, callback, request, exception.getMessage(), 0));
    }

    /** Starts over on the sign-on screen. */
    public void navigateToLogin() {
        Navigator.navigate(AuthNavigator.SIGNON_TARGET, requireActivity());
        // Finishing after navigating removes this activity from the back stack, so back does not
        // return to it.
        requireActivity().finish();
    }

    /** Leaves the flow this screen is in. */
    public void exitFlow() {
        // Only finishes the activity; no flow result is handed back, unlike
        // AuthenticationView.navigate.
        requireActivity().finish();
    }
}
