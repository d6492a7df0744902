package com.priverio.capture.listeners;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;
import kotlin.Metadata;

@Metadata(
        bv = {1, 0, 3},
        d2 = {"Lcom/priverio/capture/listeners/OnBitmapResourceRequestListener;", "", "onBitmapLoaded", "", "bitmap", "Landroid/graphics/Bitmap;", "path", "", "sensibill-capture-camera-ui_release"},
        k = 1,
        d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b",
        mv = {1, 1, 13}
)
public interface OnBitmapResourceRequestListener {
   void onBitmapLoaded(@NotNull Bitmap bitmap, @NotNull String path);
}
