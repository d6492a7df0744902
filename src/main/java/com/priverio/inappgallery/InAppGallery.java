/*
 * Gallery that starts BottomGalleryActivity for a result, passing the multiple-choice flag and the
 * count cap, so that the answer returns to the activity under the given request code.
 */
package com.priverio.inappgallery;

import android.app.Activity;

import com.priverio.gallery.Gallery;

/** The app's own gallery screen, BottomGalleryActivity. */
public class InAppGallery implements Gallery {
    @Override
    public void open(Activity activity, int requestCode, boolean allowMultiple, int maxImageCount) {
        activity.startActivityForResult(BottomGalleryActivity.Companion.newIntent(activity, allowMultiple, maxImageCount), requestCode);
    }
}
