package com.priverio.imageengine.engines;

import android.graphics.Bitmap;

/** Reads the text of an image. */
public interface OcrTextDetectorEngine extends DetectorEngine {
    String detectText(Bitmap bitmap);
}
