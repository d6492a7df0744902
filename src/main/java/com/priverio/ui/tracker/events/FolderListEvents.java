/*
 * Declares the single folder-list analytics event, CREATE, which reports "create" under the
 * "folder-list" feature. Its domain string comes from a DomainNameBuilder built around the
 * constant.
 */
package com.priverio.ui.tracker.events;

import com.priverio.core.analytic.DomainNameBuilder;

public enum FolderListEvents implements com.priverio.core.analytic.AnalyticsEvent {
    CREATE("create");

    private final java.lang.String event;
    private final java.lang.String FEATURE = "folder-list";
    
    FolderListEvents(java.lang.String event) {
        this.event = event;
    }
    
    public final java.lang.String getEvent() {
        return event;
    }
    
    @java.lang.Override()
    public java.lang.String getDomainName() {
        // A new builder is made per call, and nothing is cached in the enum.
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
