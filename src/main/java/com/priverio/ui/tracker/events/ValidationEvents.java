package com.priverio.ui.tracker.events;

import com.priverio.core.analytic.AnalyticsEvent;
import com.priverio.core.analytic.DomainNameBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, k = 1, d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0018\b\u0086\u0001\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u00012\u00020\u0002B\u000f\b\u0002\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\b\u0010\t\u001a\u00020\u0004H\u0016J\b\u0010\n\u001a\u00020\u0004H\u0016J\b\u0010\u000b\u001a\u00020\u0004H\u0016R\u000e\u0010\u0006\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bj\u0002\b\fj\u0002\b\rj\u0002\b\u000ej\u0002\b\u000fj\u0002\b\u0010j\u0002\b\u0011j\u0002\b\u0012j\u0002\b\u0013j\u0002\b\u0014j\u0002\b\u0015j\u0002\b\u0016j\u0002\b\u0017j\u0002\b\u0018j\u0002\b\u0019j\u0002\b\u001aj\u0002\b\u001b\u00a8\u0006\u001c"}, d2 = {"Lcom/priverio/ui/tracker/events/ValidationEvents;", "", "Lcom/priverio/core/analytic/AnalyticsEvent;", "event", "", "(Ljava/lang/String;ILjava/lang/String;)V", "FEATURE", "getEvent", "()Ljava/lang/String;", "getDomainName", "getEventName", "getFeature", "LOAD", "DATE", "TIME", "AMOUNT", "CURRENCY", "MERCHANT", "PURCHASE_CATEGORY", "PURCHASE_CATEGORY_SELECT", "SWIPE_TO_VIEW_RECEIPT", "GO_BACK", "SAVE", "DELETE", "TAX", "TIP", "SEARCH", "SUBTOTAL", "sensibill-sdk-ui_release"}, mv = {1, 1, 15})
public enum ValidationEvents implements AnalyticsEvent {
    LOAD("load"),
    DATE("date"),
    TIME("time"),
    AMOUNT("amount"),
    CURRENCY("currency"),
    MERCHANT("merchant"),
    PURCHASE_CATEGORY("purchase-category"),
    PURCHASE_CATEGORY_SELECT("purchase-category-select"),
    SWIPE_TO_VIEW_RECEIPT("swipe-to-view-receipt"),
    GO_BACK("goback"),
    SAVE("save"),
    DELETE("delete"),
    TAX("tax"),
    TIP("tip"),
    SEARCH("search-category"),
    SUBTOTAL("subtotal");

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

    private ValidationEvents(String event) {
        this.event = event;
        this.FEATURE = "validation";
    }
}
