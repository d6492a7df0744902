package com.priverio.capture.controllers

import app.core.Injector
import app.core.MemberInjector
import com.priverio.capture.config.ListOfEngines

internal class `ImageCapturedController$$MemberInjector`:
    MemberInjector<ImageCapturedController> {
    /**
     * mEngines must be set before any primary save, because OCR reads this lateinit property.
     */
    override fun inject(target: ImageCapturedController, from: Injector) {
        target.mEngines = from.getInstance(ListOfEngines::class.java)
    }
}
