/*
 * Shows errors and opens navigation targets for an activity: every error ends in an ErrorDialog
 * under the "error.notifier" tag, and a failed navigation becomes such a dialog.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import com.lanmetec.cpf.core.ui.android.navigation.NavException;

/** Tells the user of an error over the current screen. */
public class ErrorNotifier {

    public static void show(FragmentActivity activity, Exception error) {
        // The activity must not be null; its fragment manager shows the dialog.
        ErrorDialog.create(error).show(activity.getSupportFragmentManager(), "error.notifier");
    }

    /** An error with nothing to tell but that it happened: the general message. */
    public static void showError(FragmentActivity activity) {
        show(activity, null);
    }

    /** Opens the target as a task with the data; a target that can't be opened is told as an error. */
    public static void handleTask(String target, FragmentActivity activity, Object data, String flowName) {
        try {
            Navigator.navigate(target, activity, data, flowName);
        } catch (NavException e) {
            show(activity, e);
        }
    }

    /** Opens an outside target with its parameters; a target that can't be opened is told as an error. */
    public static void handleExternal(String target, FragmentActivity activity, Object parameters) {
        handleTask(target, activity, parameters, null);
    }
}
