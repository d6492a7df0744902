package com.priverio.capture.config

import com.priverio.imageengine.engines.OcrTextDetectorEngine

/** The optional image engines the capture screen found installed; null where none is. */
class ListOfEngines(val ocrTextEngine: OcrTextDetectorEngine?)
