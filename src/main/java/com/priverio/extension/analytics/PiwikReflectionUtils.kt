/*
 * Reads a packet's target URL and replaces a tracker's dispatcher by reflecting on private Piwik
 * SDK fields. Both methods log reflection failures instead of throwing them.
 */
package com.priverio.extension.analytics

import android.util.Log
import logging.Logger
import java.net.URL
import org.piwik.sdk.dispatcher.Dispatcher
import org.piwik.sdk.dispatcher.Packet

object PiwikReflectionUtils {

    private var TARGET_URL = "mTargetURL"
    private var DISPATCHER = "mDispatcher"

    fun getTargetUrlFrom(packet: Packet): URL? {
        try {
            val field = packet.javaClass.getDeclaredField(TARGET_URL)
            field.isAccessible = true //set modifiable
            return field.get(packet) as URL
        } catch (e: NoSuchFieldException) {
            Logger.log(Log.getStackTraceString(e))
        } catch (e: IllegalAccessException) {
            Logger.log(Log.getStackTraceString(e))
        }

        // This is reached only when the field is missing or inaccessible.
        return null
    }

    fun setDispatcher(dispatcher: Dispatcher, customPiwikTracker: CustomPiwikTracker) {
        try {
            // getDeclaredField sees only one class's own fields, so the lookup targets the direct
            // superclass of the tracker's runtime class.
            val field = customPiwikTracker.javaClass.superclass.getDeclaredField(DISPATCHER)
            field.isAccessible = true //set modifiable
            field.set(customPiwikTracker, dispatcher)
        } catch (e: IllegalAccessException) {
            Logger.log(Log.getStackTraceString(e))
        } catch (e: NoSuchFieldException) {
            Logger.log(Log.getStackTraceString(e))
        }
    }
}
