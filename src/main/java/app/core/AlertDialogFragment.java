/*
 * Wraps a prepared AlertDialog.Builder in a DialogFragment. newInstance or create stores the
 * builder on a new fragment, and onCreateDialog builds the dialog from it. isShown checks by tag
 * whether such a dialog is currently visible.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Shows the dialog of an AlertDialog.Builder as a fragment, so it lives with the screen's fragment manager. */
public class AlertDialogFragment extends DialogFragment {

    /**
     * Set only by newInstance; onCreateDialog needs it to be non-null.
     */
    private AlertDialog.Builder builder;

    public static AlertDialogFragment newInstance(AlertDialog.Builder builder) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.builder = builder;
        return fragment;
    }

    public static AlertDialogFragment create(AlertDialog.Builder builder) {
        return newInstance(builder);
    }

    /** Whether the screen shows a dialog fragment under the tag. */
    public static boolean isShown(String tag, FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Both conditions must hold: a DialogFragment is under the tag, and its dialog exists and
        // is showing. A fragment of another type, or one whose dialog is gone or hidden, counts as
        // not shown.
        return fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                && ((DialogFragment) fragment).getDialog().isShowing();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return builder.create();
    }
}
