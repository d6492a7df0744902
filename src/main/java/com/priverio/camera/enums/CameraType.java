package com.priverio.camera.enums;

public enum CameraType {
    BACK, FRONT
}
