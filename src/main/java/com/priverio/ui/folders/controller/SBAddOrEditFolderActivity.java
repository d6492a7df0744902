/*
 * Asks for a folder name and hands it back to the caller. Save sets RESULT_OK with the typed text
 * under RESULT_FOLDER and finishes the screen. The caller reads the name back with result().
 */
package com.priverio.ui.folders.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The receipts SDK's add-folder screen, in its plainest form: a name, and the folder as its result. */
public class SBAddOrEditFolderActivity extends Activity {
    private static final String RESULT_FOLDER = "com.priverio.intent.extra.return.RESULT_FOLDER";

    /** The folder a finished add-folder screen handed back, or null. */
    public static String result(Intent data) {
        // data must be the result intent from this screen. The key matches the one Save writes.
        return data.getStringExtra(RESULT_FOLDER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(this);
        Button save = new Button(this);
        save.setText("Save folder");
        save.setOnClickListener(v -> {
            // The text goes back exactly as typed, and an empty field returns an empty string.
            setResult(RESULT_OK, new Intent().putExtra(RESULT_FOLDER, name.getText().toString()));
            finish();
        });
        root.addView(name);
        root.addView(save);
        setContentView(root);
    }
}
