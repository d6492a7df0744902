/*
 * Contract for opening an image picker from an activity, with a request code, single or multiple
 * choice, and a cap on the count.
 */
package com.priverio.gallery;

import android.app.Activity;

/**
 * Lets the user pick images to add to the capture; the picked image paths come back to the
 * activity's onActivityResult (BottomGalleryActivity.INTENT_ARGUMENT_PATH_LIST).
 */
public interface Gallery {
    void open(Activity activity, int requestCode, boolean allowMultiple, int maxImageCount);
}
