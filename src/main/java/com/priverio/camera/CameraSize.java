package com.priverio.camera;

/** A camera preview or picture size in pixels. */
public class CameraSize {
    private final int width;
    private final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The pixel count, width × height. */
    public int getMatSize() {
        return width * height;
    }
}
