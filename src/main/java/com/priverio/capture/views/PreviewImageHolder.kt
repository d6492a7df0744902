package com.priverio.capture.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView

/** Shows one captured image of the photo reel, and keeps the path it came from. */
class PreviewImageHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    var previewPath: String? = null
        private set

    fun setPreviewPathAndBitmap(path: String, bitmap: Bitmap) {
        previewPath = path
        setImageBitmap(bitmap)
    }
}
