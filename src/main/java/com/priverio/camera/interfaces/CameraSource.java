package com.priverio.camera.interfaces;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.priverio.camera.CameraSize;
import com.priverio.camera.enums.CameraType;

/** A device camera: open, preview, focus and take pictures. */
public interface CameraSource {
    boolean open(CameraType type);

    void release();

    void addCallbackBuffer(byte[] data);

    boolean setPreviewDisplay(SurfaceTexture previewSurface);

    boolean setPreviewDisplay(SurfaceHolder holder);

    void startPreview();

    void stopPreview();

    void cancelAutoFocus();

    void autoFocus(CameraCallback.AutoFocus autoFocusCallback);

    void takePicture(CameraCallback.Shutter shutter, CameraCallback.Picture raw, CameraCallback.Picture jpeg);

    void setPreviewCallbackWithBuffer(CameraCallback.Preview previewCallback);

    void setPreviewCallback(CameraCallback.Preview previewCallback);

    int getCameraDisplayOrientation(Context context);

    CameraSize getCameraPreviewSize();

    boolean isCameraAvailable(Context context);

    void setPreviewSize(int width, int height);

    CameraSize setMaxPreviewRatio(CameraSize size);

    void setDisplayOrientation(int degrees);

    void setRotation(int rotation);
}
