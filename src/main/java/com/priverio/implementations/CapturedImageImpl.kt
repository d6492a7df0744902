/*
 * Plain immutable holder for a captured image's file path and encryption flag.
 */
package com.priverio.implementations

import com.priverio.interfaces.CapturedImage

class CapturedImageImpl(override val path: String, override val isEncrypted: Boolean) : CapturedImage
