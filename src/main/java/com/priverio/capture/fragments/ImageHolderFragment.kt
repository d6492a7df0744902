/*
 * Shows one captured image as a pager page. newInstance stores the index and preview size in the
 * arguments, and onActivityCreated reads them back. After that, onStart (only when the page is
 * visible) or reload shows the progress bar and asks ImageCapturedController for the PRIMARY
 * bitmap, with this fragment as the listener. onBitmapLoaded hides the bar and passes the path and
 * bitmap to the PreviewImageHolder.
 */
package com.priverio.capture.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.priverio.capture.R
import com.priverio.capture.controllers.ImageCapturedController
import com.priverio.capture.controllers.ImageCapturedController.BitmapImageType
import com.priverio.capture.listeners.OnBitmapResourceRequestListener
import com.priverio.capture.views.PreviewImageHolder

class ImageHolderFragment : Fragment(), OnBitmapResourceRequestListener {

    private var mImageIndex = 0
    private var mCameraPreviewWidth = 0
    private var mCameraPreviewHeight = 0


    override fun onBitmapLoaded(bitmap: Bitmap, path: String) {
        // A result that arrives after the view is destroyed is dropped. This check also guards
        // against a layout without the preview holder.
        if (view?.findViewById<View>(R.id.previewImageHolder) == null) {
            return
        }
        // The safe call leaves the bar alone if the layout has no pbLoadingImg.
        val pbLoadImg = requireView().findViewById<ProgressBar>(R.id.pbLoadingImg)
        pbLoadImg?.visibility = View.GONE
        (requireView().findViewById<View>(R.id.previewImageHolder) as PreviewImageHolder)
                .setPreviewPathAndBitmap(path, bitmap)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_photo_reel_image_holder, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Arguments must come from newInstance. The array is read by position as index, width,
        // height, and missing arguments or a missing array throw.
        val imageInfo = arguments!!.getIntArray(IMAGE_INFO)
        mImageIndex = imageInfo!![0]
        mCameraPreviewWidth = imageInfo[1]
        mCameraPreviewHeight = imageInfo[2]
    }


    override fun onStart() {
        super.onStart()
        // A nested page starts a request only when both it and its parent fragment are visible, so
        // a hidden page starts no request during this onStart.
        val isPageVisible = if(parentFragment != null) isVisible && parentFragment!!.isVisible else isVisible
        if (isPageVisible) {
            val pbLoadImg = requireView().findViewById<ProgressBar>(R.id.pbLoadingImg)
            pbLoadImg?.visibility = View.VISIBLE
            ImageCapturedController.getInstance().newBitmapRequest(
                    mImageIndex,
                    BitmapImageType.PRIMARY,
                    this)
        }
    }

    /**
     * Unlike onStart, this requests with no visibility check, and requireView throws if it is
     * called before the view exists or after it is destroyed.
     */
    fun reload() {
        val pbLoadImg = requireView().findViewById<ProgressBar>(R.id.pbLoadingImg)
        pbLoadImg?.visibility = View.VISIBLE
        ImageCapturedController.getInstance().newBitmapRequest(
                mImageIndex,
                BitmapImageType.PRIMARY,
                this)
    }

    companion object {
        private const val IMAGE_INFO = "IMAGE_INFO"

        fun newInstance(index: Int,
                        previewWidth: Int,
                        previewHeight: Int) =
                ImageHolderFragment().apply {
                    arguments = Bundle().apply {
                        // The order index, width, height must match the indices that
                        // onActivityCreated reads.
                        putIntArray(IMAGE_INFO, intArrayOf(index, previewWidth, previewHeight))
                    }
                }
    }
}
