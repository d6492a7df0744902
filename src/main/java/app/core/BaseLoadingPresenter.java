/*
 * Gives presenters of loading views a shared first step for errors. Subclasses call handleError
 * first and show the error themselves only when it returns false. cancelPendingTask is the hook
 * for stopping their work.
 */
package app.core;

import java.util.concurrent.CancellationException;

/** A presenter for a view that shows loading state; errors of cancelled work are taken here. */
public class BaseLoadingPresenter<V extends BaseCallback> {
    protected final V view;

    public BaseLoadingPresenter(V view) {
        this.view = view;
    }

    /**
     * Takes errors that come from cancelled or interrupted work, which the view should not show.
     *
     * @return true when the error was taken here
     */
    protected boolean handleError(Exception e) {
        // Only these two types are taken here; any other error returns false and leaves the
        // loading state as it is.
        if (e instanceof CancellationException || e instanceof InterruptedException) {
            view.hideLoading();
            return true;
        }
        return false;
    }

    /** Cancels the work this presenter has pending; nothing by default. */
    public void cancelPendingTask() {
    }
}
