package com.priverio.capture.overlays

import com.priverio.capture.enums.CaptureMode

/** A capture-screen overlay: the guide drawn over the preview for one capture mode. */
open class BaseOverlay(val captureMode: CaptureMode)
