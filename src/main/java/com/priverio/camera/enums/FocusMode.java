package com.priverio.camera.enums;

public enum FocusMode {
    AUTO, CONTINUOUS_PICTURE, FIXED
}
