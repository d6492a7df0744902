/*
 * Contract for cutting a bitmap to the quadrilateral given by a list of points and an image size,
 * and for joining two bitmaps into one.
 */
package com.priverio.cropper;

import android.graphics.Bitmap;

import java.util.List;

/** Crops a bitmap to a quadrilateral and stitches bitmaps. */
public interface BitmapCropper {
    Bitmap cropBitmap(Bitmap originalBitmap, List<double[]> imagePoints, int[] imageSize);

    Bitmap stitchTwoBitmaps(Bitmap firstBitmap, Bitmap secondBitmap);
}
