/*
 * Shows error dialogs over an activity, doing nothing when there is none; the retry form runs the
 * Runnable when OK is pressed.
 */
package app.core;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/** Shows errors over a screen, with or without a retry on OK. */
public class ErrorDialogHandler {
    static final String TAG = "error.dialog";

    public void showError(Exception e, FragmentActivity activity) {
        if (activity != null) {
            ErrorNotifier.show(activity, e);
        }
    }

    public void showErrorWithRetry(Exception e, FragmentActivity activity, final Runnable retry) {
        if (activity != null) {
            ErrorDialog.newInstance(e, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Runs on the main thread from the click, so a long retry must move its work
                    // elsewhere.
                    retry.run();
                }
            }).show(activity.getSupportFragmentManager(), TAG);
        }
    }
}
