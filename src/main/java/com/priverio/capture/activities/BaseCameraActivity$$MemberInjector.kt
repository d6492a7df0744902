/*
 * Fills BaseCameraActivity's cropper and gallery fields from the given Toothpick scope; the
 * factory calls this right after construction.
 */
package com.priverio.capture.activities

import toothpick.MemberInjector
import toothpick.Scope
import com.priverio.cropper.BitmapCropper
import com.priverio.gallery.Gallery

class `BaseCameraActivity$$MemberInjector` : MemberInjector<BaseCameraActivity> {
    override fun inject(baseCameraActivity: BaseCameraActivity, scope: Scope) {
        with(baseCameraActivity) {
            // These are direct field writes, so both members must stay reachable from this class.
            mBitmapCropper = scope.getInstance(BitmapCropper::class.java)
            mGallery = scope.getInstance(Gallery::class.java)
        }
    }
}
