/*
 * Names the analytics events of the capture feature: each constant holds the event name it
 * reports, getFeature returns the shared "capture" label, and getDomainName passes the constant
 * itself to a DomainNameBuilder to get its domain string. Every constant but SELECT takes its name
 * from the matching CaptureEventName constant, so those reported strings are set in that enum, not
 * here.
 */
package com.priverio.ui.tracker.events;

import app.core.CaptureEventName;
import com.priverio.core.analytic.AnalyticsEvent;
import com.priverio.core.analytic.DomainNameBuilder;

public enum CaptureEvents implements AnalyticsEvent {
    /**
     * SELECT is the only constant given a literal name here rather than one from CaptureEventName.
     */
    SELECT("select"),
    OPEN_GALLERY(CaptureEventName.OPEN_GALLERY.getValue()),
    CLOSE_CAPTURE(CaptureEventName.CLOSE_CAPTURE.getValue()),
    CLOSE_PREVIEW(CaptureEventName.CLOSE_PREVIEW.getValue()),
    USE_PREVIEW_IMAGE(CaptureEventName.USE_PREVIEW_IMAGE.getValue()),
    CROP_IMAGE(CaptureEventName.CROP_IMAGE.getValue()),
    DELETE_CAPTURE_PREVIEW(CaptureEventName.DELETE_CAPTURE_PREVIEW.getValue()),
    SWITCH_TO_MANUAL_MODE(CaptureEventName.SWITCH_TO_MANUAL_MODE.getValue()),
    SWITCH_TO_AUTO_CAPTURE_MODE(CaptureEventName.SWITCH_TO_AUTO_CAPTURE_MODE.getValue()),
    CLOSE_TIPS(CaptureEventName.CLOSE_TIPS.getValue()),
    ADD_SECTION(CaptureEventName.ADD_SECTION.getValue()),
    MANUAL_CAPTURE(CaptureEventName.MANUAL_CAPTURE.getValue()),
    AUTO_CAPTURE(CaptureEventName.AUTO_CAPTURE.getValue()),
    LOAD(CaptureEventName.LOAD.getValue()),
    SHOW_TIPS(CaptureEventName.SHOW_TIPS.getValue()),
    FLASH_ON(CaptureEventName.FLASH_ON.getValue()),
    FLASH_OFF(CaptureEventName.FLASH_OFF.getValue()),
    FLASH_AUTO(CaptureEventName.FLASH_AUTO.getValue()),
    CAPTURE_DONE(CaptureEventName.CAPTURE_DONE.getValue()),
    ONBOARDING_SHOW(CaptureEventName.ONBOARDING_SHOW.getValue()),
    ONBOARDING_DISMISS(CaptureEventName.ONBOARDING_DISMISS.getValue()),
    ONBOARDING_PROCEED(CaptureEventName.ONBOARDING_PROCEED.getValue());

    /**
     * The null start value is overwritten by the constructor for every constant.
     */
    private String eventName = null;
    private static final String FEATURE = "capture";

    CaptureEvents(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public String getDomainName() {
        // A new builder is made on each call, so the domain string is rebuilt from this constant
        // every time.
        return new DomainNameBuilder(this).build();
    }

    @Override
    public String getFeature() {
        return FEATURE;
    }
}
