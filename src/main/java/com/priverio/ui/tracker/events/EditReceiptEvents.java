/*
 * Lists the analytics events of receipt editing, each constant mapped to the name it reports under
 * the "edit-receipt" feature. getEventName and getEvent both return that name, and getDomainName
 * builds a fresh DomainNameBuilder from the constant on each call.
 */
package com.priverio.ui.tracker.events;

import com.priverio.core.analytic.DomainNameBuilder;

public enum EditReceiptEvents implements com.priverio.core.analytic.AnalyticsEvent {
    LOAD("load"),
    DATE("date"),
    TIME("time"),
    AMOUNT("amount"),
    CURRENCY("currency"),
    MERCHANT("merchant"),
    ADD_CATEGORY("add-category"),
    SELECT_CATEGORY("select-category"),
    SEARCH_CATEGORY("search-category"),
    /**
     * Reported names do not always mirror the constant names: NOTES_ADDED reports "note-add" and
     * FOLDER_CREATED reports "folder-create". A constant can therefore be renamed without changing
     * what is sent.
     */
    NOTES_ADDED("note-add"),
    NOTES_DONE("note-done"),
    EXPENSE_TYPE("expense-type"),
    FOLDER_CREATED("folder-create"),
    FOLDER_SELECT("folder-select"),
    FOLDER_CREATE_SAVE("folder-create-save"),
    FOLDER_ADD("folder-add"),
    SAVE("save"),
    DELETE("delete"),
    TAX("tax"),
    TIP("tip"),
    SUBTOTAL("subtotal");

    private final java.lang.String event;
    private final java.lang.String FEATURE = "edit-receipt";
    
    EditReceiptEvents(java.lang.String event) {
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
