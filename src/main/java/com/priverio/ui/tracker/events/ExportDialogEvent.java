/*
 * Gives the two button events of the export dialog, OK and CANCEL, which report "ok-button" and
 * "cancel-button" under the "export-dialog" feature.
 */
package com.priverio.ui.tracker.events;

import com.priverio.core.analytic.DomainNameBuilder;

public enum ExportDialogEvent implements com.priverio.core.analytic.AnalyticsEvent {
    OK("ok-button"),
    CANCEL("cancel-button");

    private final java.lang.String event;
    /**
     * This field is not static, so each of the two constants holds its own reference to the same
     * literal.
     */
    private final java.lang.String FEATURE = "export-dialog";
    
    ExportDialogEvent(java.lang.String event) {
        this.event = event;
    }
    
    public final java.lang.String getEvent() {
        return event;
    }
    
    @java.lang.Override()
    public java.lang.String getDomainName() {
        return new DomainNameBuilder(this).build();
    }
    
    @java.lang.Override()
    public java.lang.String getFeature() {
        return FEATURE;
    }
    
    @java.lang.Override()
    public java.lang.String getEventName() {
        return event;
    }
}
