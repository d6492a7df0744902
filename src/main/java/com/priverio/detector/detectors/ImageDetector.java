/*
 * Base for frame detectors: it holds the Context it is built with for subclasses, and leaves the
 * engine and the debug text for a frame rate and frame size to them.
 */
package com.priverio.detector.detectors;

import android.content.Context;

import com.priverio.imageengine.engines.DetectorEngine;

/** A detector that runs over camera frames with the engine of an optional image library. */
public abstract class ImageDetector {
    protected final Context context;

    public ImageDetector(Context context) {
        this.context = context;
    }

    public abstract DetectorEngine getEngine();

    public abstract String[] createDebugString(long frameRate, int width, int height);
}
