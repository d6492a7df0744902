package com.priverio.ui.tracker.events;

import com.priverio.core.analytic.AnalyticsEvent;
import com.priverio.core.analytic.DomainNameBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, k = 1, d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0014\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u00012\u00020\u0002B\u000f\b\u0002\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\b\u0010\t\u001a\u00020\u0004H\u0016J\b\u0010\n\u001a\u00020\u0004H\u0016J\b\u0010\u000b\u001a\u00020\u0004H\u0016R\u000e\u0010\u0006\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bj\u0002\b\fj\u0002\b\rj\u0002\b\u000ej\u0002\b\u000fj\u0002\b\u0010j\u0002\b\u0011j\u0002\b\u0012j\u0002\b\u0013j\u0002\b\u0014j\u0002\b\u0015j\u0002\b\u0016j\u0002\b\u0017\u00a8\u0006\u0018"}, d2 = {"Lcom/priverio/ui/tracker/events/ReceiptViewEvent;", "", "Lcom/priverio/core/analytic/AnalyticsEvent;", "event", "", "(Ljava/lang/String;ILjava/lang/String;)V", "FEATURE", "getEvent", "()Ljava/lang/String;", "getDomainName", "getEventName", "getFeature", "LOAD", "ENHANCED", "ORIGINAL", "MERCHANT_INFO_REVEAL", "MERCHANT_CALL", "MERCHANT_DIRECTION", "MERCHANT_LINK", "EXPORT", "EXPORT_CONFIRM", "EDIT", "DELETE", "DELETE_CONFIRM", "sensibill-sdk-ui_release"}, mv = {1, 1, 15})
public enum ReceiptViewEvent implements AnalyticsEvent {
    LOAD("load"),
    ENHANCED("enhanced"),
    ORIGINAL("original"),
    MERCHANT_INFO_REVEAL("merchant-info-reveal"),
    MERCHANT_CALL("merchant-call"),
    MERCHANT_DIRECTION("merchant-direction"),
    MERCHANT_LINK("merchant-link"),
    EXPORT("export"),
    EXPORT_CONFIRM("export-confirm"),
    EDIT("edit"),
    DELETE("delete"),
    DELETE_CONFIRM("delete-confirm");

    private final String FEATURE;
    @NotNull
    private final String event;

    @NotNull
    public final String getEvent() {
        return this.event;
    }

    @Override
    @NotNull
    public String getDomainName() {
        String domainName = new DomainNameBuilder(this).build();
        Intrinsics.checkNotNullExpressionValue(domainName, "DomainNameBuilder(this).build()");
        return domainName;
    }

    @Override
    @NotNull
    public String getFeature() {
        return this.FEATURE;
    }

    @Override
    @NotNull
    public String getEventName() {
        return this.event;
    }

    private ReceiptViewEvent(String event) {
        this.event = event;
        this.FEATURE = "receipt-view";
    }
}
