/*
 * Exposes the activity's mCamera as a Kotlin property reference that reads and writes it on the
 * bound activity.
 */
package com.priverio.capture.activities

import com.priverio.camera.interfaces.CameraSourceV2
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection

// Bound mutable reference to BaseCameraActivity.mCamera, used during final clean-up.
private class FinalCleanUpReference(
        activity: BaseCameraActivity
) : MutablePropertyReference0(activity) {
    override fun get() = (receiver as BaseCameraActivity).mCamera
    override fun getOwner() = Reflection.getOrCreateKotlinClass(BaseCameraActivity::class.java)
    override val name: String get() = "mCamera"
    /**
     * The JVM getter signature in this string must match mCamera's getter name and
     * CameraSourceV2's package.
     */
    override fun getSignature() = "getMCamera()Lcom/priverio/camera/interfaces/CameraSourceV2;"

    /**
     * The cast throws on null or on any value that is not a CameraSourceV2.
     */
    override fun set(value: Any?) {
        (receiver as BaseCameraActivity).mCamera = (value as CameraSourceV2)
    }
}
