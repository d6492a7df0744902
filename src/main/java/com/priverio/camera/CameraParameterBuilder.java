package com.priverio.camera;

/** The settings a camera source is set up with. */
public class CameraParameterBuilder {
}
