/*
 * Shows a non-cancelable error dialog whose message comes from an intent extra; tapping OK
 * navigates to the "activity.main" destination.
 */
package app.core;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public class ErrorActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the sender's spelling exactly, or the dialog shows a null message.
        String errorMessage = getIntent().getStringExtra("ERROR_MESAGGE");
        showError(errorMessage);
    }

    private void showError(String errorMessage) {
        AlertDialogFragment recentErrorDialog = AlertDialogFragment.create(new AlertDialog.Builder(this)
                .setTitle(LocalizedStrings.get("lang.common.title.applicationError", "Application error"))
                .setMessage(errorMessage)
                .setPositiveButton(LocalizedStrings.get("lang.common.action.ok", "OK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigator.navigate("activity.main", ErrorActivity.this);
                    }
                })
                .setCancelable(false));
        // Cancelable is turned off on both the builder and the fragment, so back presses and
        // outside taps do not close it; OK is the way out.
        recentErrorDialog.setCancelable(false);
        recentErrorDialog.show(getSupportFragmentManager(), "recentErrorDialog");
    }

}
