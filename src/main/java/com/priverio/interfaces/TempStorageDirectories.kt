/*
 * Contract that exposes the one folder for receipt image files.
 */
package com.priverio.interfaces

import java.io.File

/** Where the capture screen keeps its image files while it runs. */
interface TempStorageDirectories {
    val receiptsDirectory: File
}
