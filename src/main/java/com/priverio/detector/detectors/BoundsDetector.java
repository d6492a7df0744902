/*
 * Narrows ImageDetector so that its engine is a BoundsDetectorEngine; subclasses supply that
 * engine and pass the context up.
 */
package com.priverio.detector.detectors;

import android.content.Context;

import com.priverio.imageengine.engines.BoundsDetectorEngine;

/** Detects receipt bounds. */
public abstract class BoundsDetector extends ImageDetector {
    public BoundsDetector(Context context) {
        super(context);
    }

    @Override
    public abstract BoundsDetectorEngine getEngine();
}
