/*
 * Supplies the OCR text detector engine, taken from Vision through
 * ImageProcessingLibrariesProvider when Vision is imported.
 */
package com.priverio.imageeffects.provider.effects

import android.content.Context
import com.priverio.imageeffects.provider.libraries.ImageProcessingLibrariesProvider
import com.priverio.imageengine.engines.OcrTextDetectorEngine

class OcrTextEngineProvider {

    companion object {

        fun getEngine(context: Context): OcrTextDetectorEngine? {
            if (ImageProcessingLibrariesProvider.isVisionImported(context)) {
                val visionOcrTextDetector = ImageProcessingLibrariesProvider.getVisionOcrTextEngine(context)
                // Otherwise the result is null, meaning no OCR engine is available, which callers
                // must check.
                if (visionOcrTextDetector != null) return visionOcrTextDetector
            }

            // else if other libraries are added they should go before returning null
            return null
        }

    }

}
