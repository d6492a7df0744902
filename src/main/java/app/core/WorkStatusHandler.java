/*
 * Two end-state callbacks that take androidx's WorkInfo, not the app.core WorkInfo class in this
 * package.
 */
package app.core;

import androidx.work.WorkInfo;

/** Handles how a piece of background work ended. */
public interface WorkStatusHandler {
    void onWorkSucceeded(WorkInfo workInfo);

    void onWorkFailed(WorkInfo workInfo, Throwable error);
}
