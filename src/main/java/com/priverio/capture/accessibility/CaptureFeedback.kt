package com.priverio.capture.accessibility

import android.content.Context
import android.widget.Toast

/** Tells the user, also through the screen reader, what the capture screen just did. */
object CaptureFeedback {
    enum class State(val message: String) {
        CAPTURED("Receipt captured")
    }

    fun showFeedbackToast(context: Context, state: State, short: Boolean) {
        Toast.makeText(context, state.message, if (short) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
    }
}
