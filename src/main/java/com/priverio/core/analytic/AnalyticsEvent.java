package com.priverio.core.analytic;

/** A receipts analytics event: its name, the feature it belongs to and its domain name. */
public interface AnalyticsEvent {
    String getEventName();

    String getFeature();

    String getDomainName();
}
