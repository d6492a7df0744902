/*
 * Hands every task to one shared cached pool that reuses idle threads and starts new ones when all
 * are busy; start returns at once.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread. */
public final class ThreadRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ThreadRunner() {
    }

    public static void start(Runnable task) {
        EXECUTOR.execute(task);
    }
}
