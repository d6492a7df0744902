package app.core;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Shows the dialog of an AlertDialog.Builder as a fragment, so it lives with the screen's fragment manager. */
public class AlertDialogFragment extends DialogFragment {

    private AlertDialog.Builder builder;

    public static AlertDialogFragment newInstance(AlertDialog.Builder builder) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.builder = builder;
        return fragment;
    }

    public static AlertDialogFragment create(AlertDialog.Builder builder) {
        return newInstance(builder);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return builder.create();
    }
}
