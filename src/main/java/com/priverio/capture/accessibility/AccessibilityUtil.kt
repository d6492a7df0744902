/*
 * Answers two accessibility queries from the system AccessibilityManager, fetching the manager
 * anew from the given context on every call.
 */
package com.priverio.capture.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager

object AccessibilityUtil {

    fun isTalkbackEnabled(context: Context): Boolean {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Touch exploration is the screen-reader mode, which is narrower than the general
        // isEnabled check below.
        return am.isTouchExplorationEnabled
    }

    fun isAccessibilityModeOn(context: Context): Boolean {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return am.isEnabled
    }
}
