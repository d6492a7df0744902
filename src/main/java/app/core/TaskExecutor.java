package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs callables on a background pool and reports them through {@link AsyncTask2}. */
public class TaskExecutor {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public <T> AsyncTask2<T> execute(Callable<T> callable, Callback2<T> callback) {
        AsyncTask2<T> task = new AsyncTask2<T>(callable, callback);
        executor.execute(task);
        return task;
    }
}
