package com.priverio.imageengine.engines;

/** An image-processing engine supplied by an optional library (found through manifest meta-data). */
public interface DetectorEngine {
}
