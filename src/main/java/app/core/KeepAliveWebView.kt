/*
 * Keeps a WebView session alive until the user stops touching it. At construction it builds a
 * KATimerHelper from a sign-off lambda and a one-minute interval, and starts it. Any touch starts
 * the helper again if it is no longer running. Detaching from the window removes the touch
 * listener and cancels the helper. The lambda reads errorHandler and handleSessionError only when
 * it runs, so values set after construction still apply.
 */
package app.core

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.TimeUnit

class KeepAliveWebView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : WebView(context, attrs, defStyle), View.OnTouchListener {

    private val timerInterval = TimeUnit.MINUTES.toMillis(1)
    private val kATimerHelper: KATimerHelper
    var errorHandler: MBankFeatureErrorHandler? = null
    var handleSessionError: Boolean = false

    init {
        setOnTouchListener(this)
        setFocusable(true)
        setFocusableInTouchMode(true)
        kATimerHelper = KATimerHelper(callSignOffHelper(), timerInterval)
        kATimerHelper.start()
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (!kATimerHelper.isRunning)
            kATimerHelper.start()
        // Returning false leaves the touch unconsumed, so the WebView still scrolls and clicks as
        // usual.
        return false
    }

    private inline fun callSignOffHelper(): () -> Unit {
        return {
            // The context must be a FragmentActivity or this cast throws when the sign-off runs.
            SessionManager.getInstance().signOff(context as FragmentActivity, false, handleSessionError, errorHandler)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setOnTouchListener(null)
        kATimerHelper.cancel()
    }
}
