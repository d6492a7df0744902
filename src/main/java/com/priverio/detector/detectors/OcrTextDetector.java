/*
 * Narrows ImageDetector so that its engine is an OcrTextDetectorEngine; subclasses supply that
 * engine and pass the context up.
 */
package com.priverio.detector.detectors;

import android.content.Context;

import com.priverio.imageengine.engines.OcrTextDetectorEngine;

/** Detects receipt text. */
public abstract class OcrTextDetector extends ImageDetector {
    public OcrTextDetector(Context context) {
        super(context);
    }

    @Override
    public abstract OcrTextDetectorEngine getEngine();
}
