/*
 * Names two folder-deletion analytics events. FOLDER_AND_CONTENT reports "folder-and-contents" and
 * FOLDER_ONLY reports "folder-only", both under the "folder-delete" feature.
 */
package com.priverio.ui.tracker.events;

import com.priverio.core.analytic.DomainNameBuilder;

public enum FolderDeleteEvents implements com.priverio.core.analytic.AnalyticsEvent {
    FOLDER_AND_CONTENT("folder-and-contents"),
    FOLDER_ONLY("folder-only");

    private final java.lang.String event;
    private final java.lang.String FEATURE = "folder-delete";
    
    FolderDeleteEvents(java.lang.String event) {
        this.event = event;
    }
    
    /**
     * Returns the same string as getEventName, since both read the field set by the constructor.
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
