/*
 * Finishes the shutter effect on the activity's cameraShutterEffect view, looking the view up by
 * id each time. In auto mode it plays the animation, and when the animation ends it resets the
 * view and lets the activity capture again. Otherwise it only hides the view.
 */
package com.priverio.capture.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.priverio.capture.R
import com.priverio.capture.views.AnimatedView

internal class ShutterEffectRunnable(
    private val activity: BaseCameraActivity,
    private val isAuto: Boolean
) : Runnable {
    override fun run() {
        if (isAuto) {
            activity.findViewById<AnimatedView>(R.id.cameraShutterEffect).startAnimation(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The reset runs before readyToCaptureAgain, so the view is back in its start
                    // state before the next capture can replay it.
                    activity.findViewById<AnimatedView>(R.id.cameraShutterEffect).resetAnimation()
                    activity.readyToCaptureAgain()
                }
            })
        } else {
            // In manual mode this runnable never calls readyToCaptureAgain.
            activity.findViewById<AnimatedView>(R.id.cameraShutterEffect).visibility = View.GONE
        }
    }
}
