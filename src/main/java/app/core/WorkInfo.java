package app.core;

import java.util.List;

/**
 * Where a piece of list work stands: the rows it has produced, whether it is done, and the error
 * that ended it. The rows count as loaded only when the work is done without an error.
 */
public class WorkInfo {
    private final List<Object> items;
    private boolean done;
    private Throwable error;

    public WorkInfo(List<Object> items, boolean done) {
        this.items = items;
        this.done = done;
    }

    public List<Object> getItems() {
        return items;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isLoaded() {
        return done && error == null;
    }

    /** Ends the work with this error; its rows stay as they are and count as not loaded. */
    public void fail(Throwable error) {
        this.error = error;
        this.done = true;
    }
}
