/*
 * Ignores every focus event, so focusing never triggers a capture.
 */
package com.priverio.capture.activities

import com.priverio.capture.listeners.OnFocusListener

class EmptyFocusListener : OnFocusListener {
    override fun onFocus() = Unit
}
