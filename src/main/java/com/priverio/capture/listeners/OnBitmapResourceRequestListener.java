package com.priverio.capture.listeners;

import android.graphics.Bitmap;

import app.core.aNH;
import app.core.ie;

@ie(
        ˊ = {1, 0, 3},
        ˋ = {"Lcom/priverio/capture/listeners/OnBitmapResourceRequestListener;", "", "onBitmapLoaded", "", "bitmap", "Landroid/graphics/Bitmap;", "path", "", "sensibill-capture-camera-ui_release"},
        ˎ = 1,
        ˏ = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b",
        ॱ = {1, 1, 13}
)
public interface OnBitmapResourceRequestListener {
   void onBitmapLoaded(@aNH Bitmap bitmap, @aNH String path);
}
