/*
 * Engine contract for OCR on a bitmap, giving either one plain string or an OcrText of texts with
 * their bounds.
 */
package com.priverio.imageengine.engines;

import android.graphics.Bitmap;

/** Reads the text of an image. */
public interface OcrTextDetectorEngine extends DetectorEngine {
    String detectText(Bitmap bitmap);

    /** The text with its bounds; with grouped, neighbouring words come as one text. */
    OcrText detectText(Bitmap bitmap, boolean grouped);
}
