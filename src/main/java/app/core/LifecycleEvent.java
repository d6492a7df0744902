/*
 * Adds no fields or logic; it passes name, code and category to AnalyticsEvent.
 */
package app.core;

/** An app lifecycle transition, logged by the LifecycleLogger. */
public class LifecycleEvent extends AnalyticsEvent {

    public LifecycleEvent(String name, String code, String category) {
        super(name, code, category);
    }
}
