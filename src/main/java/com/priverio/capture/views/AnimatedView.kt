/*
 * A white cover view that startAnimation makes visible and fades from alpha 1 to 0 over 150 ms,
 * reporting to the listener. It stays visible but transparent until resetAnimation hides it again
 * at full alpha.
 */
package com.priverio.capture.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/** The shutter flash: a white cover that fades out when played. */
class AnimatedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init {
        setBackgroundColor(Color.WHITE)
        visibility = GONE
    }

    fun startAnimation(listener: Animator.AnimatorListener) {
        alpha = 1f
        visibility = VISIBLE
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(150).apply { addListener(listener) }.start()
    }

    fun resetAnimation() {
        alpha = 1f
        visibility = GONE
    }
}
