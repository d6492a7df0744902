/*
 * Wraps a Callable as a FutureTask whose completion is reported through a Callback. done runs on
 * the thread that finishes the task, reads the outcome, and posts its delivery to the main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * A running background operation. Its result or failure is handed to the callback on the main
 * thread, unless the operation was cancelled first.
 */
public class CallbackTask<T> extends FutureTask<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Callback<T> callback;

    public CallbackTask(Callable<T> callable, Callback<T> callback) {
        super(callable);
        this.callback = callback;
    }

    @Override
    protected void done() {
        // Cancellation is checked twice, here and again on the main thread, so a task cancelled
        // between posting and delivery still stays silent.
        if (callback == null || isCancelled()) {
            return;
        }
        T result = null;
        Exception error = null;
        try {
            result = get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // Unwraps the Callable's own failure; an Error or other throwable that is not an
            // Exception is wrapped, so onError always receives an Exception.
            error = cause instanceof Exception ? (Exception) cause : new Exception(cause);
        } catch (Exception e) {
            error = e;
        }
        final T value = result;
        final Exception failure = error;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (isCancelled()) {
                    return;
                }
                if (failure != null) {
                    callback.onError(failure);
                } else {
                    callback.onSuccess(value);
                }
            }
        });
    }
}
