/*
 * Robolectric checks of the capture tip screens and of the capture event names. Each screen is
 * built fresh with setup(), a view is clicked or back is pressed, and the result code and
 * finishing state are then read through the activity's shadow. The event test needs no activity
 * and only compares the values of string getters.
 */
package com.priverio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.priverio.capture.R;
import com.priverio.capture.activities.AutomaticCameraInfoActivity;
import com.priverio.capture.activities.CaptureOnboardingTipsActivity;
import com.priverio.capture.activities.ManualCameraInfoActivity;
import com.priverio.ui.tracker.events.CaptureEvents;
import com.priverio.ui.tracker.events.ReceiptViewEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureTipsTest {

    @Test
    public void onboardingContinueIsOkAndCloseOrBackIsCancelled() {
        CaptureOnboardingTipsActivity tips = Robolectric.buildActivity(CaptureOnboardingTipsActivity.class).setup().get();
        tips.findViewById(R.id.continueButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(tips).getResultCode());
        assertTrue(tips.isFinishing());

        // A new activity is built for each path because the previous one has already set its
        // result and started finishing.
        tips = Robolectric.buildActivity(CaptureOnboardingTipsActivity.class).setup().get();
        tips.findViewById(R.id.ivCloseTips).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(tips).getResultCode());

        // Pressing back is expected to give the same cancelled result as the close icon, and also
        // to finish the screen.
        tips = Robolectric.buildActivity(CaptureOnboardingTipsActivity.class).setup().get();
        tips.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(tips).getResultCode());
        assertTrue(tips.isFinishing());
    }

    @Test
    public void infoScreensShowTheirTipsAndCloseOnTheCross() {
        Activity auto = Robolectric.buildActivity(AutomaticCameraInfoActivity.class).setup().get();
        // Each info screen is expected to put exactly one child view into its tips container.
        assertEquals(1, ((android.view.ViewGroup) auto.findViewById(R.id.tipsContainer)).getChildCount());
        auto.findViewById(R.id.ivCloseTips).performClick();
        assertTrue(auto.isFinishing());
        Activity manual = Robolectric.buildActivity(ManualCameraInfoActivity.class).setup().get();
        assertEquals(1, ((android.view.ViewGroup) manual.findViewById(R.id.tipsContainer)).getChildCount());
    }

    @Test
    public void eventsReportNameFeatureAndDomainName() {
        assertEquals("select", CaptureEvents.SELECT.getEventName());
        assertEquals("capture", CaptureEvents.SHOW_TIPS.getFeature());
        // The domain name is expected to be a fixed prefix, then the feature, then the event name,
        // joined by dots; the receipt-view case below has the same shape.
        assertEquals("sensibill.capture." + CaptureEvents.SHOW_TIPS.getEventName(), CaptureEvents.SHOW_TIPS.getDomainName());
        assertEquals("sensibill.receipt-view.delete-confirm", ReceiptViewEvent.DELETE_CONFIRM.getDomainName());
    }
}
