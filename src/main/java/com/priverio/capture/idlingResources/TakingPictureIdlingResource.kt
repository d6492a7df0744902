/*
 * Keeps one idling resource named TAKING_PICTURE in the companion object, so every caller
 * increments and decrements the same object. Tests get it from getIdlingResource to register with
 * Espresso, and reset is passed straight to it.
 */
package com.priverio.capture.idlingResources

import androidx.test.espresso.IdlingResource

class TakingPictureIdlingResource {

    companion object {

        private val RESOURCE = "TAKING_PICTURE"
        private var mCaptureIdlingResource = SimpleIdlingResources.INSTANCE(RESOURCE)

        fun increment() {
            mCaptureIdlingResource.increment()
        }

        fun decrement() {
            mCaptureIdlingResource.decrement()
        }

        fun getIdlingResource(): IdlingResource {
            return mCaptureIdlingResource
        }

        fun reset() {
            mCaptureIdlingResource.reset()
        }

    }
}
