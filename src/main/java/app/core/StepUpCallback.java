/*
 * Receives one of three outcomes of a step-up challenge, each along with a Context.
 */
package app.core;

import android.content.Context;

/** Told how a step-up challenge ended. */
public interface StepUpCallback {
    void onSuccess(Context context);

    void onCancel(Context context);

    void onError(Context context);
}
