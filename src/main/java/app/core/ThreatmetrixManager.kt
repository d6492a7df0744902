/*
 * Declares the device profiling lifecycle. Start, restart, cancel and tidy-up each take optional
 * success and error callbacks that default to null. scheduleActionAfterProfiling takes an action
 * to run after profiling, and the flags control location use and the location dialog.
 */
package app.core

/** The event device profiling runs for when none is named. */
const val DEFAULT_EVENT = "login"

/** Device profiling (fraud checks) around the sign-in. */
interface ThreatmetrixManager {
    val isProfilingEnabled: Boolean
    var isThreatmetrixLocationServiceEnabled: Boolean
    var isLocationDialogNeeded: Boolean

    fun cancelProfiling(success: (() -> Unit)? = null, error: (() -> Unit)? = null)

    fun startProfiling(success: (() -> Unit)? = null, error: (() -> Unit)? = null)

    fun restartProfiling(success: (() -> Unit)? = null, error: (() -> Unit)? = null)

    fun scheduleActionAfterProfiling(action: (() -> Unit)?)

    fun tidyUp(success: (() -> Unit)? = null, error: (() -> Unit)? = null)
}
