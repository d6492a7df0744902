/*
 * Immutable record of a log entry: a description, an activity code and a feature id, each set once
 * in the constructor and read through getters; any of them may be null.
 */
package app.core;

/** One event for the logging service. */
public class LogEvent {

    private final String description;
    private final String activityCode;
    private final String featureId;

    public LogEvent(String description, String activityCode, String featureId) {
        this.description = description;
        this.activityCode = activityCode;
        this.featureId = featureId;
    }

    public String getDescription() {
        return description;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getFeatureId() {
        return featureId;
    }
}
