/*
 * Serializable so that an instance can travel in an Intent or Bundle extra.
 */
package com.priverio.interfaces

import java.io.Serializable

/** A captured image handed back by the capture screen: its file, and whether that file is encrypted. */
interface CapturedImage : Serializable {
    val path: String
    val isEncrypted: Boolean
}
