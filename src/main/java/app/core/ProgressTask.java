/*
 * A Callback subclass whose execute() shows the progress through the activity's MBankNavViewModel
 * and returns a wrapper callback. The wrapper hides the progress, then calls this task's own
 * onSuccess or onError. Progress appears only when execute() is called, and each call shows it
 * again.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * A callback that shows the screen's progress, with a message, from execute() until its
 * result is delivered.
 */
public abstract class ProgressTask<T> implements Callback<T> {
    private final FragmentActivity activity;
    private final String message;

    public ProgressTask(FragmentActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    private MBankNavViewModel state() {
        // Scoped to the activity, so it is the same MBankNavViewModel instance other code on the
        // screen uses. It is looked up on each use rather than held.
        return new ViewModelProvider(activity).get(MBankNavViewModel.class);
    }

    /** Shows the progress; the returned callback hides it before handing on the result. */
    public Callback<T> execute() {
        state().showProgress();
        // The anonymous class's own onSuccess would shadow the task's, so the outer instance is
        // captured to forward to it.
        final ProgressTask<T> task = this;
        return new Callback<T>() {
            @Override
            public void onSuccess(T result) {
                // Hidden before handing on, so a result handler that starts new work can show the
                // progress again.
                state().hideProgress();
                task.onSuccess(result);
            }

            @Override
            public void onError(Exception e) {
                state().hideProgress();
                task.onError(e);
            }
        };
    }
}
