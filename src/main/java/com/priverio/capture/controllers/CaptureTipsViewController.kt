package com.priverio.capture.controllers

import android.app.Activity
import android.view.View
import com.priverio.capture.enums.CaptureMode

/** Inflates the tips shown on the capture info and onboarding screens. */
object CaptureTipsViewController {
    fun getTipsView(layout: Int, activity: Activity, mode: CaptureMode): View {
        val view = activity.layoutInflater.inflate(layout, null, false)
        view.tag = mode
        return view
    }

    fun getOnboardingTipsView(layout: Int, activity: Activity): View =
        activity.layoutInflater.inflate(layout, null, false)
}
