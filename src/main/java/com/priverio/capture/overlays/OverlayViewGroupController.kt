package com.priverio.capture.overlays

import com.priverio.capture.listeners.OnOverlayTypeChangeListener

/** Switches the capture overlay on a swipe, unless swiping is switched off (while a picture is stored). */
class OverlayViewGroupController(private val overlays: List<BaseOverlay>, private val listener: OnOverlayTypeChangeListener) {
    var isSwipeEnabled = true
    var current = 0
        private set

    /** Moves to the next (or previous) overlay; false when swiping is off or there is none that way. */
    fun swipe(forward: Boolean): Boolean {
        val next = if (forward) current + 1 else current - 1
        if (!isSwipeEnabled || next !in overlays.indices) return false
        current = next
        listener.onOverlayChanged(overlays[next])
        return true
    }
}
