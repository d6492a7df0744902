/*
 * Adapts WorkStatusListener to a WorkStatusHandler, passing success and failure, with the error,
 * through to it.
 */
package app.core;

import androidx.work.WorkInfo;

public class WorkStatusForwarder implements WorkStatusListener {

    private final WorkStatusHandler delegate;

    public WorkStatusForwarder(WorkStatusHandler delegate) {

        this.delegate = delegate;
    }

    /**
     * Start and cancel events are dropped, so the handler never hears of them.
     */
    @Override
    public void onStarted(WorkInfo workInfo) {
    }

    @Override
    public void onSuccess(WorkInfo workInfo) {

        delegate.onWorkSucceeded(workInfo);
    }

    @Override
    public void onFailure(WorkInfo workInfo, Throwable error) {

        delegate.onWorkFailed(workInfo, error);
    }

    @Override
    public void onCancelled(WorkInfo workInfo) {

    }
}
