/*
 * Fills the injected engine list of an ImageCapturedController from a Toothpick scope, looking it
 * up by the ListOfEngines class.
 */
package com.priverio.capture.controllers

import toothpick.Scope
import toothpick.MemberInjector
import com.priverio.capture.config.ListOfEngines

internal class `ImageCapturedController$$MemberInjector`:
    MemberInjector<ImageCapturedController> {
    override fun inject(target: ImageCapturedController, from: Scope) {
        target.mEngines = from.getInstance(ListOfEngines::class.java)
    }
}
