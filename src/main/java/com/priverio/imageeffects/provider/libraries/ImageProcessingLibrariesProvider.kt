/*
 * Builds optional image-processing components by reflection from class names that the app declares
 * in its manifest meta-data, so the OpenCV and Vision implementations are used only when they are
 * present. Each getter resolves a meta-data key to a Class through LibraryProviderUtil, calls a
 * constructor and casts the result to a shared interface. It returns null when the key or the
 * class cannot be found. Nothing is cached, so every call builds a new instance.
 */
package com.priverio.imageeffects.provider.libraries

import android.content.Context
import com.priverio.cropper.BitmapCropper
import com.priverio.detector.detectors.BoundsDetector
import com.priverio.detector.detectors.ImageDetector
import com.priverio.detector.detectors.OcrTextDetector
import com.priverio.imageengine.engines.BoundsDetectorEngine
import com.priverio.imageengine.engines.DetectorEngine
import com.priverio.imageengine.engines.ImagePropertiesDetectorEngine
import com.priverio.imageengine.engines.OcrTextDetectorEngine
import java.lang.reflect.Constructor

class ImageProcessingLibrariesProvider {

    companion object {

        /**
         * An extension counts as imported when its key maps to a string value in the meta-data,
         * whatever that value is; the value is not loaded as a class here.
         */
        private const val OPENCV_PROCESSOR_VERSION = "com.priverio.opencvprocessor.version"
        private const val GOOGLE_VISION_PROCESSOR_VERSION = "com.priverio.visionprocessor.version"

        fun isOpenCVImported(context: Context): Boolean {
            return LibraryProviderUtil.getPackageOfClass(context.applicationContext,
                OPENCV_PROCESSOR_VERSION) != null
        }

        fun isVisionImported(context: Context): Boolean {
            return LibraryProviderUtil.getPackageOfClass(context.applicationContext,
                GOOGLE_VISION_PROCESSOR_VERSION) != null
        }

        /**
         * Each of these keys is expected to hold a fully qualified class name, which
         * LibraryProviderUtil.getClass loads with Class.forName.
         */
        private const val OPENCV_BOUNDS_DETECTORS = "com.priverio.opencvprocessor.bounds"
        private const val GOOGLE_VISION_BOUNDS_DETECTORS = "com.priverio.visionprocessor.bounds"
        private const val OPENCV_CROPPER = "com.priverio.opencvprocessor.cropper"
        /**
         * getOpenCVBoundsEngine and getOpenCVPropertiesEngine both read this key, so the named
         * class must implement both engine interfaces for both getters to succeed.
         */
        private const val OPENCV_ENGINE = "com.priverio.opencvprocessor.engine"
        private const val GOOGLE_VISION_OCR_TEXT_DETECTORS = "com.priverio.visionprocessor.ocrtext"
        /**
         * getVisionBoundsEngine and getVisionOcrTextEngine both read this key, so the class needs
         * both BoundsDetectorEngine and OcrTextDetectorEngine.
         */
        private const val GOOGLE_VISION_ENGINE = "com.priverio.visionprocessor.engine"

        private fun getImageDetectorClass(context: Context, packagePath: String): Class<*>? {
            return LibraryProviderUtil.getClass(context, packagePath)
        }

        private fun getCropperInstance(context: Context, packagePath: String): BitmapCropper? {
            val clazz: Class<*>? = LibraryProviderUtil.getClass(context, packagePath)
            // The loaded class needs a no-argument constructor. If it is not a BitmapCropper, the
            // cast throws ClassCastException rather than returning null.
            return if (clazz != null) clazz.newInstance() as BitmapCropper else null
        }

        private fun getEngineInstance(context: Context, packagePath: String): DetectorEngine? {
            val clazz: Class<*>? = LibraryProviderUtil.getClass(context, packagePath)
            if (clazz != null) {
                // Engines must declare a constructor that takes a single Context; a
                // NoSuchMethodException from its absence is not caught here.
                val con : Constructor<*> = clazz.getDeclaredConstructor(Context::class.java)
                return con.newInstance(context) as DetectorEngine
            } else {
                return null
            }
        }

        fun getOpenCVBoundsDetector(context: Context) : ImageDetector? {
            val clazz = getImageDetectorClass(context.applicationContext, OPENCV_BOUNDS_DETECTORS)
            // Only the class lookup uses the application context, while the constructor receives
            // the caller's context as given. getConstructor requires a public constructor that
            // takes a Context.
            return clazz?.getConstructor(Context::class.java)?.newInstance(context) as BoundsDetector?
        }

        fun getVisionBoundsDetector(context: Context) : ImageDetector? {
            val clazz = getImageDetectorClass(context.applicationContext, GOOGLE_VISION_BOUNDS_DETECTORS)
            return clazz?.getConstructor(Context::class.java)?.newInstance(context) as BoundsDetector?
        }

        fun getOpenCVBoundsEngine(context: Context) : BoundsDetectorEngine? {
            val engine : DetectorEngine? = getEngineInstance(context.applicationContext,
                OPENCV_ENGINE)
            // A non-null engine that is not a BoundsDetectorEngine makes this cast throw.
            return if (engine != null) engine as BoundsDetectorEngine else null
        }

        fun getVisionBoundsEngine(context: Context) : BoundsDetectorEngine? {
            val engine : DetectorEngine? = getEngineInstance(context.applicationContext,
                GOOGLE_VISION_ENGINE)
            return if (engine != null) engine as BoundsDetectorEngine else null
        }

        fun getOpenCVBitmapCropper(context: Context) : BitmapCropper? {
            return getCropperInstance(context.applicationContext, OPENCV_CROPPER)
        }

        fun getVisionOcrTextDetector(context: Context) : ImageDetector? {
            val clazz = getImageDetectorClass(context.applicationContext, GOOGLE_VISION_OCR_TEXT_DETECTORS)
            return clazz?.getConstructor(Context::class.java)?.newInstance(context) as OcrTextDetector?
        }

        fun getVisionOcrTextEngine(context: Context) : OcrTextDetectorEngine? {
            val engine = getEngineInstance(context.applicationContext, GOOGLE_VISION_ENGINE)
            // The nullable cast passes a null engine through, giving the same result as the
            // explicit check in the bounds getters.
            return engine as OcrTextDetectorEngine?
        }

        fun getOpenCVPropertiesEngine(context: Context) : ImagePropertiesDetectorEngine? {
            val engine : DetectorEngine? = getEngineInstance(context.applicationContext,
                OPENCV_ENGINE)
            return engine as ImagePropertiesDetectorEngine?
        }

    }

}
