/*
 * Treats a focus event from the camera as a capture: it blocks further captures, plays the shutter
 * effect and hands the preview frame and raw image bytes to the shared ImageCapturedController.
 * Adjustment mode decides which bitmaps go where and what is shown next. In both paths the
 * feedback toast and analytics event run on the UI thread.
 */
package com.priverio.capture.activities

import android.graphics.Bitmap
import app.core.Analytics
import com.priverio.ui.tracker.events.CaptureEvents
import com.priverio.capture.accessibility.CaptureFeedback
import com.priverio.capture.callback.PhotoReelButtonListener
import com.priverio.capture.controllers.ImageCapturedController
import com.priverio.capture.listeners.OnFocusListener
import com.priverio.capture.utils.GenericBitmapUtil

class CaptureFocusListener(private val activity: BaseCameraActivity) : OnFocusListener {
    override fun onFocus() {
        activity.apply {
            // No new picture is taken until the activity clears this flag again.
            mIsSafeToTakePicture = false
            if (!mAdjustmentFeature) {
                mOverlayViewGroupController.isSwipeEnabled = false
                displayShutterEffect(true)
                // Outside adjustment mode the greyscale copy becomes the primary image, and its
                // listener refreshes the photo reel button with the returned thumbnail and badge
                // text.
                ImageCapturedController
                    .getInstance()
                    .addPrimaryBitmap(
                        GenericBitmapUtil.createGreyScaleBitmap(mPreviewWindow.bitmap),
                        object : PhotoReelButtonListener {
                            override fun onNewInfoReady(bitmap: Bitmap?, badgeText: String) {
                                this@apply.updateImagePreviewButton(bitmap, badgeText, true)
                            }
                        }
                    )
                // The unmodified frame is stored alongside it as the secondary image, flagged
                // false here but true in the adjustment path.
                ImageCapturedController
                    .getInstance()
                    .addSecondaryBitmap(
                        mPreviewWindow.bitmap,
                        false
                    )
                // Both paths store the raw image bytes after the bitmaps.
                ImageCapturedController
                    .getInstance()
                    .addByteArray(mImageAsData)
            } else {
                // In adjustment mode only a greyscale secondary image is stored, and the manual
                // preview is shown instead of the photo reel being updated.
                displayShutterEffect(false)
                ImageCapturedController
                    .getInstance()
                    .addSecondaryBitmap(
                        GenericBitmapUtil.createGreyScaleBitmap(mPreviewWindow.bitmap),
                        true
                    )
                ImageCapturedController
                    .getInstance()
                    .addByteArray(mImageAsData)
                displayManualCapturePreview()
            }
            // The toast touches UI, and runOnUiThread posts this block to the UI thread unless
            // onFocus is already running there.
            runOnUiThread {
                CaptureFeedback.showFeedbackToast(this, CaptureFeedback.State.CAPTURED, true)
                Analytics.INSTANCE.track(CaptureEvents.MANUAL_CAPTURE)
            }
        }
    }
}
