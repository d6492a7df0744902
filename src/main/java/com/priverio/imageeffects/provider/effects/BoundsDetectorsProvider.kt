/*
 * Collects the bounds detectors offered by the imported image-processing libraries, asking
 * ImageProcessingLibrariesProvider whether OpenCV and Vision are present before requesting each
 * one's detector.
 */
package com.priverio.imageeffects.provider.effects

import android.content.Context
import com.priverio.detector.detectors.ImageDetector
import com.priverio.imageeffects.provider.libraries.ImageProcessingLibrariesProvider

class BoundsDetectorsProvider {

    companion object {

        fun getBoundsDetectors(appContext: Context): List<ImageDetector> {
            var detectors = ArrayList<ImageDetector>()

            appContext.let { context ->
                if (ImageProcessingLibrariesProvider.isOpenCVImported(context)) {
                    (ImageProcessingLibrariesProvider.getOpenCVBoundsDetector(context))?.let { detectors.add(it) }
                }
                if (ImageProcessingLibrariesProvider.isVisionImported(context)) {
                    (ImageProcessingLibrariesProvider.getVisionBoundsDetector(context))?.let { detectors.add(it) }
                }
            }

            // A null detector is skipped, so the list holds zero to two entries with OpenCV's
            // before Vision's, and it is empty when neither library is imported.
            return detectors
        }

    }

}
