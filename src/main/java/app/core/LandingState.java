/*
 * Serializable pair of a task name and a landing id, both null until set. A task is handed this
 * pair so it can tell which landing opened it.
 */
package app.core;

import java.io.Serializable;

/** What a task opened from a landing is handed: the task's name and the landing it came from. */
public class LandingState implements Serializable {
    private String task;
    private String landingId;

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getLandingId() {
        return landingId;
    }

    public void setLandingId(String landingId) {
        this.landingId = landingId;
    }
}
