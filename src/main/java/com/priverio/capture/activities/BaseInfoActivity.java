package com.priverio.capture.activities;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

/** Base of the capture tips screens. */
public class BaseInfoActivity extends Activity {
    /** The tips layouts hold every view the screens look up. */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
