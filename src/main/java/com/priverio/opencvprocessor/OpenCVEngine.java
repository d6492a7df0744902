/*
 * BoundsDetectorEngine that ignores its context and its frames and always answers an empty,
 * immutable list, so callers get no corners from it.
 */
package com.priverio.opencvprocessor;

import android.content.Context;

import com.priverio.imageengine.engines.BoundsDetectorEngine;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the OpenCV engine, an optional native plug-in that this app is built without. It
 * finds no bounds: every frame answers an empty list.
 */
public class OpenCVEngine implements BoundsDetectorEngine {
    public OpenCVEngine(Context context) {
    }

    @Override
    public List<double[]> detectBounds(byte[] frame, int width, int height) {
        return Collections.emptyList();
    }
}
