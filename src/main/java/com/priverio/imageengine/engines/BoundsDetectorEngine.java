/*
 * Engine contract that answers corner points for a raw frame of the given width and height.
 */
package com.priverio.imageengine.engines;

import java.util.List;

/** Finds the four corners of a receipt in a frame, as [y, x] points. */
public interface BoundsDetectorEngine extends DetectorEngine {
    List<double[]> detectBounds(byte[] frame, int width, int height);
}
