/*
 * Posts the action to a main-thread Handler after interval milliseconds. start restarts the
 * countdown, and cancel stops it.
 */
package app.core

import android.os.Handler
import android.os.Looper

/** A one-shot timer on the main thread: runs the action once the interval has passed since start. */
class KATimerHelper(private val action: () -> Unit, private val interval: Long) {

    private val handler = Handler(Looper.getMainLooper())
    private val fire = Runnable {
        // isRunning is cleared before the action runs, so the action can call start again to rearm
        // the timer.
        isRunning = false
        action()
    }

    var isRunning: Boolean = false
        private set

    fun start() {
        // Removing the pending run first makes a second start restart the countdown instead of
        // adding a second firing.
        handler.removeCallbacks(fire)
        isRunning = true
        handler.postDelayed(fire, interval)
    }

    fun cancel() {
        handler.removeCallbacks(fire)
        isRunning = false
    }
}
