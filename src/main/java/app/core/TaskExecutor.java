/*
 * Wraps each callable and its callback in a CallbackTask, hands the task to a cached pool that
 * adds threads as needed, and returns the task right away.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs callables on a background pool and reports them through {@link CallbackTask}. */
public class TaskExecutor {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public <T> CallbackTask<T> execute(Callable<T> callable, Callback<T> callback) {
        CallbackTask<T> task = new CallbackTask<T>(callable, callback);
        executor.execute(task);
        return task;
    }
}
