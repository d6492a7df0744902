package com.priverio.imageengine.engines;

/** Reads properties (such as sharpness) of an image. */
public interface ImagePropertiesDetectorEngine extends DetectorEngine {
}
