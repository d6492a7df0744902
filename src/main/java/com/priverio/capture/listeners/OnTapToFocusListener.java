package com.priverio.capture.listeners;

import android.graphics.Rect;

import org.jetbrains.annotations.Nullable;
import kotlin.Metadata;

@Metadata(
   bv = {1, 0, 3},
   d2 = {"Lcom/priverio/capture/listeners/OnTapToFocusListener;", "", "onTapToFocus", "", "focusArea", "Landroid/graphics/Rect;", "forceRefocus", "", "focusAttempts", "", "focusListener", "Lcom/priverio/capture/listeners/OnFocusListener;", "sensibill-capture-camera-ui_release"},
   k = 1,
   d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J,\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u00052\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\b\u0010\n\u001a\u0004\u0018\u00010\u000bH&\u00a8\u0006\f",
   mv = {1, 1, 13}
)
public interface OnTapToFocusListener {
   void onTapToFocus(@Nullable Rect focusArea, boolean forceRefocus, int focusAttempts, @Nullable OnFocusListener focusListener);
}
