package com.priverio.gallery;

import android.app.Activity;
import android.content.Intent;

/** The device's own picker for images. */
public class SystemGallery implements Gallery {
    @Override
    public void open(Activity activity, int requestCode, boolean allowMultiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        activity.startActivityForResult(intent, requestCode);
    }
}
