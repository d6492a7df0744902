/*
 * Drives device profiling through an optional DeviceProfilingService and turns its callbacks into
 * optional success and error lambdas. Every call is skipped when service is null.
 * profilingStartTime and currentTimeout are shared by scheduleActionAfterProfiling and
 * cancelProfiling. cancelProfiling clears the start time, so the next schedule opens a fresh
 * timeout window.
 */
package app.core

import android.os.Handler

class RestThreatmetrixManager(val service: DeviceProfilingService?, val tmTimeout: Long) : ThreatmetrixManager {

    var profilingStartTime: Long = 0
    var currentTimeout: Long = 0

    override val isProfilingEnabled: Boolean
        get() = service?.execute(ProfileStatusRequest())?.enabled ?: false

    override var isThreatmetrixLocationServiceEnabled: Boolean
        get() = ConfigManager.getInstance().getBoolean("mbank.authentication.threatmetrix.gpslocation.enabled", true) and isProfilingEnabled
        set(value) {
            ConfigManager.getInstance().setBoolean("mbank.authentication.threatmetrix.gpslocation.enabled", value)
        }

    override var isLocationDialogNeeded: Boolean
        get() = ConfigManager.getInstance().getBoolean("ask.location.permission.once", true)
        set(value) {
            ConfigManager.getInstance().setBoolean("ask.location.permission.once", value)
        }

    override fun cancelProfiling(success: (() -> Unit)?, error: (() -> Unit)?) {
        profilingStartTime = 0
        service?.cancelProfilingAsync(
            ProfileCancelRequest(), CancelProfilingCallback(success, error)
        )
    }

    override fun startProfiling(success: (() -> Unit)?, error: (() -> Unit)?) {
        service?.sendAsync(
            ProfileStartRequest(DEFAULT_EVENT),
            StartProfilingCallback(success, error)
        )
    }

    override fun restartProfiling(success: (() -> Unit)?, error: (() -> Unit)?) {
        // No error lambda is passed to the cancel, so if it fails then neither start nor the
        // caller's error runs.
        cancelProfiling({
            startProfiling(success, error)
        })
    }

    // Polls the profiling state until it completes or the timeout elapses, then runs the action.
    override fun scheduleActionAfterProfiling(action: (() -> Unit)?) {
        // Runs synchronously on the calling thread, and Handler() needs that thread to have a
        // Looper.
        val status = service?.execute(ProfileStateRequest())
        if (currentTimeout == 0L) currentTimeout = tmTimeout
        // Only cancelProfiling resets this, so a later call measures from the earlier start.
        if (profilingStartTime == 0L) profilingStartTime = System.currentTimeMillis()

        status?.let {
            // With tmTimeout 5000, the state is polled about every 1000 ms until it is complete or
            // 5000 ms have passed, then the action runs.
            if (!it.isComplete && System.currentTimeMillis() - profilingStartTime < currentTimeout)
                Handler().postDelayed({ scheduleActionAfterProfiling(action) }, THREATMETRIX_PROFILE_DELAY)
            else action?.invoke()
        } ?: action?.invoke()
    }

    override fun tidyUp(success: (() -> Unit)?, error: (() -> Unit)?) {
        service?.tidyUpAsync(ProfileTidyUpRequest(), TidyUpCallback(success, error))
    }

    companion object {
        val THREATMETRIX_PROFILE_DELAY = 1000L
    }
}
