package com.priverio.capture.callback;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Told the photo-reel button's new thumbnail and badge text (such as "2/5"). */
public interface PhotoReelButtonListener {
    void onNewInfoReady(@Nullable Bitmap bitmap, @NonNull String badgeText);
}
