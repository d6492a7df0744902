package com.priverio.capture.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView

/** The camera preview: shows the camera's latest frame, and hands it out as a bitmap. */
class PreviewWindow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    lateinit var bitmap: Bitmap
        private set

    fun showFrame(frame: Bitmap) {
        bitmap = frame
        setImageBitmap(frame)
    }
}
