package com.priverio.camera.interfaces;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;

import com.priverio.camera.CameraParameterBuilder;
import com.priverio.camera.CameraSize;
import com.priverio.camera.enums.CameraType;
import com.priverio.camera.enums.FlashMode;
import com.priverio.camera.enums.FocusMode;

import java.util.List;

/** A camera source with parameter set-up, sizes, flash and focus control. */
public interface CameraSourceV2 extends CameraSource {
    void updateSurfaceTexture(SurfaceTexture previewSurface);

    void updatePreviewCallback(CameraCallback.Preview previewCallback, boolean isHDR);

    List<CameraSize> getSupportedPictureSizes();

    List<CameraSize> getSupportedPreviewSizes();

    void updateParameters();

    void setUp(CameraParameterBuilder paramsBuilder, int cameraIndex, SurfaceTexture outputSurface);

    CameraType getCameraType();

    CameraParameterBuilder getParamsBuilder();

    void setMaxPictureRatio(float maxRatio);

    void updateCameraDisplayOrientation(int cameraOrientationDegrees);

    void addNewFocusArea(Rect rect);

    void setFlashMode(FlashMode mode);

    void setFocusMode(FocusMode mode);

    void updateBasicParameters(CameraParameterBuilder paramsBuilder);

    void setPictureSize(int width, int height);
}
