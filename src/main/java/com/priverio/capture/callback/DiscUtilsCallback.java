package com.priverio.capture.callback;

/** Told whether an image file was written. */
public interface DiscUtilsCallback {
    void onImageSavedSuccess(String path);

    void onImageSavedFailure(String path);
}
