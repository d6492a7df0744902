/*
 * Builds a one-button error alert from the exception and listener the factories set; messageOf
 * supplies the text, so a missing error still yields a readable dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Tells the user of an error: its message, or a general one when it has none, with an OK button. */
public class ErrorDialog extends DialogFragment {

    private Exception error;
    private DialogInterface.OnClickListener listener;

    public static ErrorDialog create(Exception error) {
        // No listener, so OK just closes the dialog.
        return newInstance(error, null);
    }

    /** The listener runs when OK is pressed. */
    public static ErrorDialog newInstance(Exception error, DialogInterface.OnClickListener listener) {
        ErrorDialog dialog = new ErrorDialog();
        dialog.error = error;
        dialog.listener = listener;
        return dialog;
    }

    static String messageOf(Exception error) {
        String message = error == null ? null : error.getLocalizedMessage();
        // E.g. a null error, or an exception with no message, gives the localized general text;
        // otherwise the localized message shows as is.
        return message != null ? message : LocalizedStrings.get("lang.error.general", "Something went wrong. Try again later.");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(LocalizedStrings.get("lang.common.title.error", "Error"))
                .setMessage(messageOf(error))
                .setPositiveButton(LocalizedStrings.get("lang.common.action.ok", "OK"), listener)
                .create();
    }
}
