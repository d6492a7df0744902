package com.priverio.capture.enums;

/** How the capture screen takes pictures: on its own once steady, or by the shutter. */
public enum CaptureMode {
    AUTO, MANUAL
}
