package com.priverio.gallery;

import android.app.Activity;

/** Lets the user pick images to add to the capture; the pick comes back to the activity's onActivityResult. */
public interface Gallery {
    void open(Activity activity, int requestCode, boolean allowMultiple);
}
