/*
 * Cuts a four-point region out of a bitmap, and stacks two bitmaps vertically. cropBitmap scales
 * the points from a reference size to the bitmap, fills that quadrilateral, and then composites
 * the original over it so only the pixels inside it remain. getInstance lazily creates one shared
 * instance.
 */
package com.priverio.cropper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

class BasicBitmapCropper : BitmapCropper {

    override fun cropBitmap(originalBitmap: Bitmap, imagePoints: List<DoubleArray>, imageSize:IntArray): Bitmap {

        val outputBitmap = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(outputBitmap)

        // imageSize is read as height then width, so a 1000-wide bitmap with imageSize[1] of 500
        // gives multFactorX 2.
        val multFactorX = originalBitmap.width.toDouble() / imageSize[1]
        val multFactorY = originalBitmap.height.toDouble() / imageSize[0]

        val path = Path()
        // The second value of each point is mirrored against the reference width to give x, and
        // the first value gives y. For example, point [100, 50] with width 500 and factor 2 gives
        // x 900. Only the first four points are read.
        path.moveTo(
            ((imageSize[1] - imagePoints[0][1]) * multFactorX).toFloat(),
            (imagePoints[0][0] * multFactorY).toFloat())
        path.lineTo(
            ((imageSize[1] - imagePoints[1][1]) * multFactorX).toFloat(),
            (imagePoints[1][0] * multFactorY).toFloat())
        path.lineTo(
            ((imageSize[1] - imagePoints[2][1]) * multFactorX).toFloat(),
            (imagePoints[2][0] * multFactorY).toFloat())
        path.lineTo(
            ((imageSize[1] - imagePoints[3][1]) * multFactorX).toFloat(),
            (imagePoints[3][0] * multFactorY).toFloat())

        val paint = Paint()
        paint.isAntiAlias = true

        // The default fill style closes the open path.
        canvas.drawPath(path, paint)

        // SRC_IN keeps source pixels only where the filled path is opaque, and leaves everything
        // else transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        canvas.drawBitmap(originalBitmap, 0f, 0f, paint)

        return outputBitmap
    }

    override fun stitchTwoBitmaps(firstBitmap: Bitmap, secondBitmap: Bitmap): Bitmap {

        // The canvas is as wide as the wider input.
        val width = if (firstBitmap.width > secondBitmap.width) {
            firstBitmap.width
        } else {
            secondBitmap.width
        }

        val combinedHeight = firstBitmap.height + secondBitmap.height

        val outputBitmap = Bitmap.createBitmap(width, combinedHeight,  firstBitmap.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(outputBitmap)
        // Integer division centers each bitmap, so width 800 and a 600-wide bitmap give offset
        // 100.
        canvas.drawBitmap(firstBitmap, ((width - firstBitmap.width) / 2).toFloat(), 0f, null)

        canvas.drawBitmap(secondBitmap, ((width - secondBitmap.width) / 2).toFloat(), firstBitmap.height.toFloat(), null)

        return outputBitmap
    }


    companion object {
        private var mInstance: BasicBitmapCropper? = null

        @Synchronized
        fun getInstance(): BitmapCropper {
            if (mInstance == null) {
                mInstance = BasicBitmapCropper()
            }
            return mInstance as BitmapCropper
        }
    }
}
