/*
 * Declares the single analytics event of the create-folder view, SAVE, which reports "save" under
 * the "create-folder" feature; its domain string comes from a DomainNameBuilder built from the
 * constant.
 */
package com.priverio.ui.tracker.events;

import com.priverio.core.analytic.DomainNameBuilder;

public enum CreateFolderViewEvents implements com.priverio.core.analytic.AnalyticsEvent {
    SAVE("save");

    private final java.lang.String event;
    private final java.lang.String FEATURE = "create-folder";
    
    CreateFolderViewEvents(java.lang.String event) {
        this.event = event;
    }
    
    /**
     * Returns the same string as getEventName.
     */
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
