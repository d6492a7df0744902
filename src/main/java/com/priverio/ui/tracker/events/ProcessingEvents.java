/*
 * Names ten analytics events of the processing feature, each constant holding the name it reports
 * under "processing". getDomainName derives the domain string through a DomainNameBuilder built
 * from the constant.
 */
package com.priverio.ui.tracker.events;

import com.priverio.core.analytic.DomainNameBuilder;

public enum ProcessingEvents implements com.priverio.core.analytic.AnalyticsEvent {
    VIEW_LATER("view-later"),
    ADD_NEXT_RECEIPT("add-next-receipt"),
    VIEW_RECEIPT("view-receipt"),
    ADD_TO_FOLDER("add-to-folder"),
    /**
     * Reported names follow no single pattern: CREATE_FOLDER reports "folder-create" while
     * CREATE_FOLDER_SAVE reports "create-folder-save". Match against these strings, not the
     * constant names.
     */
    CREATE_FOLDER("folder-create"),
    FOLDER_SELECT("folder-select"),
    NOTES_ADD("notes-add"),
    NOTES_DONE("notes-done"),
    CREATE_FOLDER_SAVE("create-folder-save"),
    CREATE_FOLDER_CANCEL("create-folder-cancel");

    private final java.lang.String event;
    private final java.lang.String FEATURE = "processing";
    
    ProcessingEvents(java.lang.String event) {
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
