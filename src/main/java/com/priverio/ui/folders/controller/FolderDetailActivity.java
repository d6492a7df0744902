/*
 * Shows a folder name handed in through the intent. newIntent puts the name under EXTRA_FOLDER,
 * and onCreate reads it back into the screen's only view.
 */
package com.priverio.ui.folders.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/** The receipts SDK's folder screen, in its plainest form: the folder's name. */
public class FolderDetailActivity extends Activity {
    private static final String EXTRA_FOLDER = "com.priverio.intent.extra.FOLDER";

    public static Intent newIntent(Context context, String folder) {
        return new Intent(context, FolderDetailActivity.class).putExtra(EXTRA_FOLDER, folder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        // Without the extra this is null, and TextView then shows empty text.
        name.setText(getIntent().getStringExtra(EXTRA_FOLDER));
        setContentView(name);
    }
}
