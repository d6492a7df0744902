/*
 * Four stage callbacks over androidx's WorkInfo. The single-type import takes precedence over the
 * app.core WorkInfo class in this same package.
 */
package app.core;

import androidx.work.WorkInfo;

/** Told of each stage of a piece of background work. */
public interface WorkStatusListener {
    void onStarted(WorkInfo workInfo);

    void onSuccess(WorkInfo workInfo);

    void onFailure(WorkInfo workInfo, Throwable error);

    void onCancelled(WorkInfo workInfo);
}
