/*
 * Names four folder-detail analytics events, export, edit, delete and add-receipt. Each reports
 * its hyphenated name under a shared feature label.
 */
package com.priverio.ui.tracker.events;

import com.priverio.core.analytic.DomainNameBuilder;

public enum FolderDetailEvents implements com.priverio.core.analytic.AnalyticsEvent {
    EXPORT("export"),
    EDIT("edit"),
    DELETE("delete"),
    ADD_RECEIPT("add-receipt");

    private final java.lang.String event;
    /**
     * The feature label is "folder-receipt" and is not derived from the enum's name. Changing what
     * these events report as their feature means editing this literal.
     */
    private final java.lang.String FEATURE = "folder-receipt";
    
    FolderDetailEvents(java.lang.String event) {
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
