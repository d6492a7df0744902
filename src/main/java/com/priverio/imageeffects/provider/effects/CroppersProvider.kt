/*
 * Picks the bitmap cropper to use, preferring the OpenCV one from ImageProcessingLibrariesProvider
 * when that library is imported.
 */
package com.priverio.imageeffects.provider.effects

import android.content.Context
import com.priverio.cropper.BasicBitmapCropper
import com.priverio.cropper.BitmapCropper
import com.priverio.imageeffects.provider.libraries.ImageProcessingLibrariesProvider

class CroppersProvider {

    companion object {

        fun getCropper(context: Context): BitmapCropper {
            if (ImageProcessingLibrariesProvider.isOpenCVImported(context)) {
                val openCVBitmapCropper = ImageProcessingLibrariesProvider.getOpenCVBitmapCropper(context)
                // If OpenCV is absent or returns null, this falls through to the shared
                // BasicBitmapCropper instance.
                if (openCVBitmapCropper != null) return openCVBitmapCropper
            }

            // If BitmapCroppers of other libraries are added they should go before the default one
            return BasicBitmapCropper.getInstance()
        }

    }

}
