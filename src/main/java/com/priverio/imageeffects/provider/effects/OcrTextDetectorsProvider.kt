package com.priverio.imageeffects.provider.effects

import android.content.Context
import com.priverio.detector.detectors.ImageDetector
import com.priverio.imageeffects.provider.libraries.ImageProcessingLibrariesProvider
import java.lang.reflect.InvocationTargetException

class OcrTextDetectorsProvider {

    companion object {

        /**
         * The result holds at most the Vision detector. It is empty when Vision isn't imported or
         * returns none.
         *
         * These exceptions are declared for Java callers; Kotlin callers aren't forced to catch
         * them.
         */
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun getOcrTextDetectors(appContext: Context): List<ImageDetector> {
            var detectors = ArrayList<ImageDetector>()

            appContext.let { context ->
                if (ImageProcessingLibrariesProvider.isVisionImported(context)) {
                    (ImageProcessingLibrariesProvider.getVisionOcrTextDetector(context))?.let { detectors.add(it) }
                }
            }

            return detectors
        }

    }

}
