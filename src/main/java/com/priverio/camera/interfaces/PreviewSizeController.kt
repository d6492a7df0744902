/*
 * Chooses a camera size from a list of supported sizes by how close its aspect ratio and width are
 * to a target. Both public methods get a width window from createLowerAndUpperLimit and split the
 * candidates into suitable and backup lists with filterByRatioAndSizeTolerance. They then pick
 * from those lists and fall back to 640x480 when both are empty. Nothing is sorted, so every pick
 * depends on the order of supportedSizes.
 */
package com.priverio.camera.interfaces

import com.priverio.camera.CameraSize
import kotlin.math.abs

class PreviewSizeController {

    /**
     * Suitable sizes fall inside the width window; backup sizes sit at or below its lower end.
     */
    class FilteredSizeList(var suitableSizes: List<CameraSize>, var backupSizes: List<CameraSize>)

    class LimitRange(var upperLimit: Int, var lowerLimit: Int)

    companion object {

        private val PREVIEW_PICTURE_SIZE_DEFAULT = CameraSize(640, 480)
        private val PREVIEW_SIZE_720P = CameraSize(720, 1080)
        private const val MAX_IDEAL_RATIO_TOLERANCE = 0.25f
        private const val MAX_BACKUP_RATIO_TOLERANCE = 0.17f
        private const val MAX_VALUE_TOLERANCE = 0.55f

        fun getOptimizedSizeByDeviceYear(givenRatio: Float, supportedSizes: List<CameraSize>,
                                         targetWidth: Int, cameraYear: Int): CameraSize {
            // From camera year 2015 on, the window centres on targetWidth; for older years
            // targetWidth is ignored and the window centres on 1080.
            val range = createLowerAndUpperLimit(cameraYear >= 2015, targetWidth)
            val filtered = filterByRatioAndSizeTolerance(supportedSizes, givenRatio, range.lowerLimit, range.upperLimit)
            val suitableSizes = filtered.suitableSizes
            val backupSizes = filtered.backupSizes
            if (suitableSizes.isEmpty()) {
                // With no suitable size, the last backup in input order is used.
                return if (backupSizes.isEmpty()) PREVIEW_PICTURE_SIZE_DEFAULT
                else backupSizes.last()
            }
            // Takes the middle element, e.g. index 2 of five suitable sizes.
            if (cameraYear >= 2015) return suitableSizes[suitableSizes.size / 2]
            suitableSizes.forEach {
                // For older devices, this takes the first suitable size whose matSize is no larger
                // than that of 720x1080.
                if (it.matSize <= PREVIEW_SIZE_720P.matSize) return it
            }
            backupSizes.forEach {
                // Otherwise it takes the first backup whose matSize is at least 1.15 times that of
                // the default size.
                if (it.matSize >= PREVIEW_PICTURE_SIZE_DEFAULT.matSize * 1.15) return it
            }
            return PREVIEW_PICTURE_SIZE_DEFAULT
        }

        fun getMaxPictureSize(givenRatio: Float, supportedSizes: List<CameraSize>,
                              targetWidth: Int): CameraSize {
            val range = createLowerAndUpperLimit(true, targetWidth)
            val filtered = filterByRatioAndSizeTolerance(supportedSizes, givenRatio, range.lowerLimit, range.upperLimit)
            val suitableSizes = filtered.suitableSizes
            val backupSizes = filtered.backupSizes
            if (suitableSizes.isEmpty()) {
                return if (backupSizes.isEmpty()) PREVIEW_PICTURE_SIZE_DEFAULT
                else backupSizes.last()
            }
            // This is the last suitable size in input order; no sizes are compared.
            return suitableSizes.last()
        }

        internal fun filterByRatioAndSizeTolerance(supportedSizes: List<CameraSize>, targetRatio: Float,
                                                   lowerLimit: Int, upperLimit: Int): FilteredSizeList {
            val suitableSizes = mutableListOf<CameraSize>()
            val backupSizes = mutableListOf<CameraSize>()
            for (size in supportedSizes) {
                val ratioDiff = abs(targetRatio - size.width.toFloat() / size.height)
                // The negated form also skips a NaN ratio, because comparisons with NaN are false.
                if (!(ratioDiff <= MAX_IDEAL_RATIO_TOLERANCE)) continue
                if (size.width < lowerLimit || size.width > upperLimit) {
                    // Out of range: only smaller sizes with a closer ratio are kept as a fallback
                    if (ratioDiff <= MAX_BACKUP_RATIO_TOLERANCE && size.width <= lowerLimit) {
                        backupSizes.add(CameraSize(size.width, size.height))
                    }
                    continue
                }
                suitableSizes.add(CameraSize(size.width, size.height))
            }
            return FilteredSizeList(suitableSizes, backupSizes)
        }

        /**
         * The limits are about 1.55 and 0.45 times the target, truncated, then widened by one each
         * way.
         */
        internal fun createLowerAndUpperLimit(isHighEndDevice: Boolean, targetValue: Int): LimitRange {
            val upperLimit: Int
            val lowerLimit: Int
            if (isHighEndDevice) {
                upperLimit = (targetValue * (1 + MAX_VALUE_TOLERANCE)).toInt() + 1
                lowerLimit = (targetValue * (1 - MAX_VALUE_TOLERANCE)).toInt() - 1
            } else {
                // For older devices the window is built around the height of the 720P constant.
                upperLimit = (PREVIEW_SIZE_720P.height * (1 + MAX_VALUE_TOLERANCE)).toInt() + 1
                lowerLimit = (PREVIEW_SIZE_720P.height * (1 - MAX_VALUE_TOLERANCE)).toInt() - 1
            }
            return LimitRange(upperLimit, lowerLimit)
        }
    }
}
