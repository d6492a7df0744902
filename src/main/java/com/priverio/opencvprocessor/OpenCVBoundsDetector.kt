/*
 * Wraps an OpenCVEngine as the engine of a BoundsDetector. It reads two version strings from the
 * application's manifest meta-data once, at construction, so createDebugString can show them along
 * with frame timing and preview size.
 */
package com.priverio.opencvprocessor

import android.content.Context
import android.content.pm.PackageManager

import com.priverio.detector.detectors.BoundsDetector
import com.priverio.imageengine.engines.BoundsDetectorEngine

import androidx.annotation.NonNull

class OpenCVBoundsDetector(@NonNull context: Context) : BoundsDetector(context) {

    private var mProcessorVersion: String? = null
    private var mOpenCVVersion: String? = null
    private var mOpenCvEngine: BoundsDetectorEngine

    init {
        // Created once here; getEngine hands back this same instance on every call.
        mOpenCvEngine = OpenCVEngine(context)
        // if getApplicationInfo() fails, both versions stay null
        try {
            val bundle = context.packageManager.getApplicationInfo(context.
                packageName, PackageManager.GET_META_DATA).metaData
            // A null metaData bundle leaves both versions null, and they then print as "null" in
            // the debug lines.
            mProcessorVersion = bundle?.getString(PROCESSOR_META_DATA_KEY)
            mOpenCVVersion = bundle?.getString(OPENCV_META_DATA_KEY)
        } catch (e: PackageManager.NameNotFoundException) {
            //ignored
        }
    }

    @NonNull
    override fun getEngine(): BoundsDetectorEngine {
        return mOpenCvEngine
    }

    @NonNull
    override fun createDebugString(frameRate: Long, width: Int, height: Int): Array<String> {
        // The rate is 1000 divided by frameRate in double math, so 40 gives 25.0 and 0 gives
        // Infinity rather than throwing.
        return arrayOf(
            "PROCESSOR " + mProcessorVersion,
            "OPENCV " + mOpenCVVersion,
            "PROCESSING (FPS) " + 1000.0 / frameRate.toDouble(),
            "PREVIEW DIMEN $width, $height"
        )
    }

    companion object {
        private const val PROCESSOR_META_DATA_KEY = "com.priverio.opencvprocessor.version"
        private const val OPENCV_META_DATA_KEY = "org.opencv.version"
    }
}
