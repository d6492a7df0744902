/*
 * Converts the core library's event into this app's AnalyticsEvent, mapping event name, domain
 * name and feature to name, code and category. It passes the result to the Tracker, which is
 * looked up again on every call, and drops the event when no Tracker is registered.
 */
package app.core;

/** Reports receipts analytics events to the app's Tracker plugin (when one is registered). */
public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public void track(com.priverio.core.analytic.AnalyticsEvent event) {
        Tracker tracker = PluginRegistry.getInstance().get(Tracker.class);
        if (tracker != null)
            tracker.track(new AnalyticsEvent(event.getEventName(), event.getDomainName(), event.getFeature()));
    }
}
