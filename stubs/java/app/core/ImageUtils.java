/*
 * decodeUri reads a content Uri at the given sample size and rotates it by the sum of rotation and
 * EXIF degrees. decodeBitmap then cuts it to the bounding box of the crop points, clamped to the
 * bitmap. cropAndRotate scales by the size option, and saveBitmap compresses to a Uri.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image-cropper library's bitmap helpers (served by no registry): only what
 * ImageProcessTask calls. The crop area is given as the corner points x0, y0, x1, y1, ...; the
 * image is cut to their bounds.
 */
final class ImageUtils {
    private ImageUtils() {
    }

    static final class LoadResult {
        final Bitmap bitmap;
        final int sampleSize;

        LoadResult(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    static LoadResult decodeUri(Context context, Uri uri, float[] points, int sampleSize, int rotationDegrees, int exifOrientation,
                                boolean preserveAspect, int outWidth, int outHeight, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        Bitmap full;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            full = BitmapFactory.decodeStream(in, null, options);
        }
        if (full == null) throw new IOException("Cannot decode " + uri);
        int degrees = (rotationDegrees + exifOrientation) % 360;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            full = Bitmap.createBitmap(full, 0, 0, full.getWidth(), full.getHeight(), matrix, true);
        }
        return decodeBitmap(full, points, options.inSampleSize, preserveAspect, outWidth, outHeight);
    }

    /** Cuts the bitmap to the bounds of the points (given in full-size pixels, divided by the sample size). */
    static LoadResult decodeBitmap(Bitmap bitmap, float[] points, int sampleSize, boolean preserveAspect, int outWidth, int outHeight) {
        int scale = Math.max(1, sampleSize);
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = 0, bottom = 0;
        for (int i = 0; i + 1 < points.length; i += 2) {
            left = Math.min(left, points[i] / scale);
            right = Math.max(right, points[i] / scale);
            top = Math.min(top, points[i + 1] / scale);
            bottom = Math.max(bottom, points[i + 1] / scale);
        }
        Rect rect = new Rect(Math.max(0, Math.round(left)), Math.max(0, Math.round(top)),
                Math.min(bitmap.getWidth(), Math.round(right)), Math.min(bitmap.getHeight(), Math.round(bottom)));
        if (preserveAspect && outWidth > 0 && outHeight > 0) {
            // Keeps the requested aspect ratio by narrowing the longer side around its centre.
            int width = Math.min(rect.width(), rect.height() * outWidth / outHeight);
            int height = Math.min(rect.height(), rect.width() * outHeight / outWidth);
            rect.inset((rect.width() - width) / 2, (rect.height() - height) / 2);
        }
        return new LoadResult(Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height()), scale);
    }

    static Bitmap cropAndRotate(Bitmap bitmap, int reqWidth, int reqHeight, CropImageView.SizeOptions options) {
        if (bitmap == null || reqWidth <= 0 || reqHeight <= 0 || options == null || options == CropImageView.SizeOptions.NONE) {
            return bitmap;
        }
        if (options == CropImageView.SizeOptions.RESIZE_EXACT) {
            return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        float scale = Math.min(reqWidth / (float) bitmap.getWidth(), reqHeight / (float) bitmap.getHeight());
        // RESIZE_INSIDE only shrinks; RESIZE_FIT also enlarges.
        if (options == CropImageView.SizeOptions.RESIZE_INSIDE && scale >= 1) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    static void saveBitmap(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality) throws IOException {
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(format, quality, out);
        }
    }
}
