/*
 * Tracks one list job's rows, a done flag and an ending error. The no-argument constructor starts
 * with an empty list that is not done, and fail marks the job done and records the error. The
 * items list is kept as given and not copied here, so whoever adds to it changes what size and get
 * return.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a piece of list work stands: the rows it has produced, whether it is done, and the error
 * that ended it. The rows count as loaded only when the work is done without an error.
 */
public class WorkInfo<T> {
    private final List<T> items;
    private boolean done;
    private Throwable error;

    public WorkInfo() {
        this(new ArrayList<>(), false);
    }

    public WorkInfo(List<T> items, boolean done) {
        this.items = items;
        this.done = done;
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getValues() {
        return items;
    }

    public int size() {
        return items.size();
    }

    public T get(int index) {
        return items.get(index);
    }

    public boolean isDone() {
        return done;
    }

    /**
     * For example, after fail(e), isDone is true but isLoaded is false.
     */
    public boolean isLoaded() {
        return done && error == null;
    }

    /** Ends the work with this error; its rows stay as they are and count as not loaded. */
    public void fail(Throwable error) {
        this.error = error;
        this.done = true;
    }

    /** Called when the work is let go; nothing to release here. */
    protected void dispose() throws Throwable {
    }
}
