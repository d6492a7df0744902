/*
 * Adds a task name to the landing's configuration handling; getTaskName returns null until
 * setConfiguration has run.
 */
package app.core;

import java.util.Map;

/** A landing that opens its target as a named task (configuration "taskName"). */
public class TaskLanding extends MBankNavLanding {
    private String taskName;

    @Override
    public void setConfiguration(Map<String, Object> configuration) {
        super.setConfiguration(configuration);
        // A missing key gives null, and a value that is not a String throws ClassCastException.
        taskName = (String) configuration.get("taskName");
    }

    public String getTaskName() {
        return taskName;
    }
}
