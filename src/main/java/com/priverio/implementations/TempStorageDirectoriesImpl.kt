/*
 * Creates the receipts folder and any missing parents once, when the object is built; an existing
 * folder is left as it is.
 */
package com.priverio.implementations

import com.priverio.interfaces.TempStorageDirectories
import java.io.File

/** The capture files under one base directory, in its "receipts" folder. */
class TempStorageDirectoriesImpl(basePath: File) : TempStorageDirectories {
    override val receiptsDirectory: File = File(basePath, "receipts").apply { mkdirs() }
}
