/*
 * Shows capture onboarding tips and reports the user's choice back to the caller as an activity
 * result. Closing gives RESULT_CANCELED and continuing gives RESULT_OK, and each way out is
 * tracked in analytics.
 */
package com.priverio.capture.activities

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Button
import app.core.Analytics
import com.priverio.ui.tracker.events.CaptureEvents
import com.priverio.capture.R
import com.priverio.capture.controllers.CaptureTipsViewController

class CaptureOnboardingTipsActivity : BaseInfoActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_capture_onboarding_tips)
        Analytics.INSTANCE.track(CaptureEvents.ONBOARDING_SHOW)

        findViewById<ImageView>(R.id.ivCloseTips).setOnClickListener {
            Analytics.INSTANCE.track(CaptureEvents.ONBOARDING_DISMISS)
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        findViewById<Button>(R.id.continueButton).setOnClickListener {
            Analytics.INSTANCE.track(CaptureEvents.ONBOARDING_PROCEED)
            setResult(Activity.RESULT_OK)
            finish()
        }

        // The controller inflates the tips view from this layout, and the view is added to the
        // container.
        CaptureTipsViewController.getOnboardingTipsView(R.layout.view_default_capture_onboarding,
            this).also {
            findViewById<FrameLayout>(R.id.tipsContainer).addView(it)
        }
    }

    /**
     * Pressing back counts as a dismissal, and because no result is set, the caller receives
     * Android's default RESULT_CANCELED.
     */
    override fun onBackPressed() {
        Analytics.INSTANCE.track(CaptureEvents.ONBOARDING_DISMISS)
        super.onBackPressed()
    }

    companion object {
        /**
         * Callers can pass this to startActivityForResult to recognise this activity's result.
         */
        const val REQUEST_CODE_TIPS = 150
    }
}
