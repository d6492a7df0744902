/*
 * Stands in for a real camera when none can be loaded. Most calls do nothing or return false, zero
 * or null. The preview surface gets a message drawn straight onto it. takePicture and
 * setPreviewCallback both build a 960x720 bitmap with the same message through createBitmap: the
 * first hands it out as encoded PNG bytes, the second as raw pixel bytes. Callbacks run
 * synchronously on the caller's thread.
 */
package com.priverio.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.SurfaceHolder;

import com.priverio.camera.enums.CameraType;
import com.priverio.camera.enums.FlashMode;
import com.priverio.camera.enums.FocusMode;
import com.priverio.camera.interfaces.CameraCallback;
import com.priverio.camera.interfaces.CameraSource;
import com.priverio.camera.interfaces.CameraSourceV2;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import androidx.annotation.NonNull;

public class StubCameraSource implements CameraSource, CameraSourceV2 {

    @Override
    public boolean open(CameraType type) {
        // Always reports that no camera was opened.
        return false;
    }

    @Override
    public void release() {

    }

    @Override
    public void addCallbackBuffer(byte[] data) {

    }

    @Override
    public boolean setPreviewDisplay(SurfaceTexture previewSurface) {
        return false;
    }

    @Override
    public boolean setPreviewDisplay(SurfaceHolder holder) {
        // The surface is drawn once and posted immediately, and nothing redraws it later because
        // startPreview is empty.
        Canvas canvas = holder.lockCanvas(null);
        canvas.drawColor(Color.WHITE);

        TextPaint tp = new TextPaint();
        tp.setAntiAlias(true);
        tp.setTextSize(42);
        tp.setColor(Color.BLUE);

        // Four leading blank lines push the message lower than the two used in createBitmap.
        String text = "\n \n \n \n CameraSource \n not available, \n is it included in \n the dependencies?";

        // Text wraps at the canvas width minus 8 pixels, centred, with normal line spacing; a
        // 1080-pixel canvas wraps at 1072. The translate by 6 and 40 then shifts it right and
        // down.
        StaticLayout textLayout = new StaticLayout(text, tp, canvas.getWidth() - 8,
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        canvas.translate(6, 40);
        textLayout.draw(canvas);

        holder.unlockCanvasAndPost(canvas);
        return true;
    }

    @Override
    public void startPreview() {

    }

    @Override
    public void stopPreview() {

    }

    @Override
    public void cancelAutoFocus() {

    }

    @Override
    public void autoFocus(CameraCallback.AutoFocus autoFocusCallback) {
        // Reports a successful focus straight away, on the calling thread.
        autoFocusCallback.onAutoFocus(true);
    }

    @Override
    public void takePicture(CameraCallback.Shutter shutter, CameraCallback.Picture raw, CameraCallback.Picture jpeg) {
        // Only the jpeg callback is invoked, and it receives PNG bytes; shutter and raw are never
        // called. The quality of 0 has no effect because PNG compression is lossless.
        byte[] bytes = encode(createBitmap(), Bitmap.CompressFormat.PNG, 0);
        jpeg.onPictureTaken(bytes);
    }

    @Override
    public void setPreviewCallbackWithBuffer(CameraCallback.Preview previewCallback) {

    }

    @Override
    public void setPreviewCallback(CameraCallback.Preview previewCallback) {
        // Delivers a single frame of raw pixels at registration rather than a stream; a null
        // callback is skipped.
        if (previewCallback != null) previewCallback.onPreviewFrameUpdate(getBytesStreamBitmap(createBitmap()));
    }

    @Override
    public int getCameraDisplayOrientation(Context context) {
        return 0;
    }

    @Nullable
    @Override
    public CameraSize getCameraPreviewSize() {
        // No preview size exists, so callers get null and must check for it.
        return null;
    }

    @Override
    public boolean isCameraAvailable(Context context) {
        // Returns true even though no camera is used, so availability checks pass.
        return true;
    }

    @Override
    public void setPreviewSize(int width, int height) {

    }

    @Override
    public CameraSize setMaxPreviewRatio(CameraSize size) {
        return null;
    }

    /**
     * Compresses the whole bitmap into an in-memory stream and returns its bytes; quality is
     * passed straight to Bitmap.compress.
     */
    private static byte[] encode(Bitmap image, Bitmap.CompressFormat compressFormat, int quality) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        image.compress(compressFormat, quality, byteArrayOS);
        return byteArrayOS.toByteArray();
    }

    @Override
    public void updateSurfaceTexture(@Nullable SurfaceTexture previewSurface) {

    }

    @Override
    public void updatePreviewCallback(@Nullable final CameraCallback.Preview previewCallback, boolean isHDR) {

    }

    @Override
    public List<CameraSize> getSupportedPictureSizes() {
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public List<CameraSize> getSupportedPreviewSizes() {
        return null;
    }

    @Override
    public void updateParameters() {

    }

    @Override
    public void setUp(@NonNull CameraParameterBuilder paramsBuilder, int cameraIndex, @NonNull SurfaceTexture outputSurface) {

    }

    @Override
    public CameraType getCameraType() {
        return null;
    }

    @NonNull
    @Override
    public CameraParameterBuilder getParamsBuilder() {
        return null;
    }

    @Override
    public void setMaxPictureRatio(float maxRatio) {

    }

    @Override
    public void updateCameraDisplayOrientation(int cameraOrientationDegrees) {

    }

    @Override
    public void addNewFocusArea(Rect rect) {

    }

    @Override
    public void setFlashMode(FlashMode mode) {

    }

    @Override
    public void setFocusMode(FocusMode mode) {

    }

    @Override
    public void updateBasicParameters(@NonNull CameraParameterBuilder paramsBuilder) {

    }

    @Override
    public void setPictureSize(int width, int height) {

    }

    public Bitmap createBitmap() {
        // A fixed 960x720 ARGB_8888 bitmap uses 4 bytes per pixel, which is 2,764,800 bytes of
        // pixel data.
        Bitmap image = Bitmap.createBitmap(960, 720, Bitmap.Config.ARGB_8888);

        Canvas tempCanvas = new Canvas(image);
        tempCanvas.drawColor(Color.WHITE);
        tempCanvas.drawBitmap(image, 0F, 0F, null);

        TextPaint tp = new TextPaint();
        tp.setAntiAlias(true);
        tp.setTextSize(42);
        tp.setColor(Color.BLUE);

        String text = "\n \n CameraSource \n not available, \n is it included in \n the dependencies?";

        StaticLayout textLayout = new StaticLayout(text, tp, image.getWidth() - 8,
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        // Same offset and wrap margin as the surface version, so both renderings are placed alike.
        tempCanvas.translate(6, 40);
        textLayout.draw(tempCanvas);
        return image;
    }

    public byte[] getBytesStreamBitmap(@NonNull Bitmap bitmap) {
        // The buffer is sized from getByteCount, 2,764,800 for createBitmap's output, so
        // copyPixelsToBuffer fills it exactly. Its backing array is returned in the bitmap's raw
        // pixel layout, with no image header.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    @Override
    public void setDisplayOrientation(int degrees) {

    }

    @Override
    public void setRotation(int rotation) {

    }

}
