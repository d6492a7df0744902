/*
 * Keys are the texts, so identical texts read twice share one map entry.
 */
package com.priverio.imageengine.engines;

import java.util.Map;

/** Text an OCR engine read from an image: each text with its bounds. */
public interface OcrText {
    Map<String, float[]> getTextMap();
}
