/*
 * Base for background operations. Two volatile flags record whether the operation is running and
 * whether it succeeded, so a write on one thread is visible to readers on another. execute clears
 * both flags to false, and the setters change them.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An operation that runs in the background and reports when it is done. */
public abstract class AsyncOperation {
    private volatile boolean running;
    private volatile boolean successful;

    public void execute(Function0<Unit> completeCallback) {
        // Both flags start each execution false, so a previous run's success is not reported for
        // the new one.
        running = false;
        successful = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}
