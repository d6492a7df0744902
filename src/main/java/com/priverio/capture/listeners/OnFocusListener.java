package com.priverio.capture.listeners;

import app.core.ie;

@ie(
   ˊ = {1, 0, 3},
   ˋ = {"Lcom/priverio/capture/listeners/OnFocusListener;", "", "onFocus", "", "sensibill-capture-camera-ui_release"},
   ˎ = 1,
   ˏ = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&\u00a8\u0006\u0004",
   ॱ = {1, 1, 13}
)
public interface OnFocusListener {
   void onFocus();
}
