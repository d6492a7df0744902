/*
 * Joins the parts with dots and reads the feature and name again on each build call: feature
 * "scan" and name "open" give "sensibill.scan.open".
 */
package com.priverio.core.analytic;

/** Builds an event's domain name, "sensibill.<feature>.<event name>". */
public class DomainNameBuilder {
    private static final String DOMAIN = "sensibill";
    private final AnalyticsEvent event;

    public DomainNameBuilder(AnalyticsEvent event) {
        this.event = event;
    }

    public String build() {
        return DOMAIN + "." + event.getFeature() + "." + event.getEventName();
    }
}
