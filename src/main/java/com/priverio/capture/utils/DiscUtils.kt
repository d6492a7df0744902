package com.priverio.capture.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import app.core.ThreadRunner
import com.priverio.capture.callback.DiscUtilsCallback
import com.priverio.capture.controllers.ImageCapturedController
import com.priverio.interfaces.TempStorageDirectories
import okhttp3.internal.io.FileSystem
import okio.Okio
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID

/** The capture screen's image files: paths, writes, reads off the main thread, deletes. */
internal object DiscUtils {
    private val main = Handler(Looper.getMainLooper())

    interface FileExistCallback {
        fun onFileExistResult(result: Boolean)
    }

    /** Paths of a new image: the primary image, the secondary image and the raw data. */
    fun createOutputFilePaths(directories: TempStorageDirectories?): Triple<String, String, String> {
        val dir = directories?.receiptsDirectory ?: File(System.getProperty("java.io.tmpdir"))
        val name = UUID.randomUUID().toString()
        return Triple(File(dir, "$name-primary.png").path, File(dir, "$name-secondary.png").path, File(dir, "$name.data").path)
    }

    fun deleteFile(path: String) {
        File(path).delete()
    }

    fun checkIfFileExists(path: String) = File(path).exists()

    fun checkIfFileExistAsync(path: String, callback: FileExistCallback) {
        ThreadRunner.start {
            val exists = checkIfFileExists(path)
            main.post { callback.onFileExistResult(exists) }
        }
    }

    fun saveByteArrayToFile(fileSystem: FileSystem, path: String, bytes: ByteArray) {
        Okio.buffer(fileSystem.sink(File(path))).use { it.write(bytes) }
    }

    fun saveBitmapToFile(callback: DiscUtilsCallback, fileSystem: FileSystem, path: String, bitmap: Bitmap) {
        try {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            saveByteArrayToFile(fileSystem, path, out.toByteArray())
            callback.onImageSavedSuccess(path)
        } catch (e: Exception) {
            callback.onImageSavedFailure(path)
        }
    }

    fun loadBitmapFromFile(fileSystem: FileSystem, path: String, callback: ImageCapturedController.BitmapRequestCallback) {
        ThreadRunner.start {
            val bitmap = try {
                Okio.buffer(fileSystem.source(File(path))).use { it.readByteArray() }
                    .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            } catch (e: Exception) {
                null
            }
            main.post {
                if (bitmap != null) callback.onBitmapLoadSuccess(bitmap) else callback.onBitmapLoadFail("Could not load the image at $path")
            }
        }
    }

    fun loadByteArrayFromFile(fileSystem: FileSystem, path: String, callback: ImageCapturedController.ByteArrayRequestCallback) {
        ThreadRunner.start {
            val bytes = try {
                Okio.buffer(fileSystem.source(File(path))).use { it.readByteArray() }
            } catch (e: Exception) {
                null
            }
            main.post {
                if (bytes != null) callback.onByteArrayLoadSuccess(bytes) else callback.onByteArrayLoadFail("Could not load the data at $path")
            }
        }
    }

    fun clearReceiptsDirectory(directories: TempStorageDirectories) {
        directories.receiptsDirectory.listFiles()?.forEach { it.delete() }
    }
}
