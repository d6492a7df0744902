/*
 * Supplies the image-properties detector engine, which only OpenCV offers here, looked up through
 * ImageProcessingLibrariesProvider.
 */
package com.priverio.imageeffects.provider.effects

import android.content.Context
import com.priverio.imageeffects.provider.libraries.ImageProcessingLibrariesProvider
import com.priverio.imageengine.engines.ImagePropertiesDetectorEngine

class ImagePropertiesProvider {

    companion object {

        fun getEngine(context: Context): ImagePropertiesDetectorEngine? {
            if (ImageProcessingLibrariesProvider.isOpenCVImported(context)) {
                val openCVPropertiesDetector = ImageProcessingLibrariesProvider.getOpenCVPropertiesEngine(context)
                // A null from OpenCV falls through to the null return, so callers must handle
                // having no engine when OpenCV is absent or gives none.
                if (openCVPropertiesDetector != null) return openCVPropertiesDetector
            }

            // else if other libraries are added they should go before returning null
            return null
        }

    }

}
