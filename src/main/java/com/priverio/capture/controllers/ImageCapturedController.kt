/*
 * Keeps the photo reel of captured images as one shared instance: each image gets a triple of file
 * paths, and a thumbnail list is kept alongside by the same index. Adding a primary bitmap saves
 * it, makes a circular thumbnail, starts OCR on a background thread and reports the count and
 * limit to a reel button listener. Bitmap and byte array reads go through queues keyed by index,
 * and only a request made on an empty queue starts loading. Each finished load removes its entry
 * and starts the next, so loads of one kind run one after another. setFileStorageParams must come
 * before images are added, since saves are skipped without a file system; getFinalImages hands
 * back the primary files that still exist and deletes the other files.
 */
package com.priverio.capture.controllers

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import javax.inject.Inject
import logging.Logger
import app.core.ThreadRunner
import com.priverio.capture.callback.DiscUtilsCallback
import com.priverio.capture.callback.PhotoReelButtonListener
import com.priverio.capture.config.ListOfEngines
import com.priverio.capture.listeners.OnBitmapResourceRequestListener
import com.priverio.capture.listeners.OnByteArrayResourceRequestListener
import com.priverio.capture.utils.DiscUtils
import com.priverio.capture.utils.GenericBitmapUtil
import com.priverio.implementations.CapturedImageImpl
import com.priverio.interfaces.CapturedImage
import com.priverio.interfaces.TempStorageDirectories
import java.io.IOException
import okhttp3.internal.io.FileSystem

internal class ImageCapturedController: DiscUtilsCallback {
    /**
     * The index in this list is the reel position that every index-taking method uses; thumbnails
     * and request queues are keyed the same way.
     */
    private val mFilePaths = ArrayList<Triple<String, String, String>>() // First is the primary image, second the secondary image, third the byte array
    /**
     * Thumbnails by reel index; can hold null places for images that have none, and can be shorter
     * than mFilePaths.
     */
    private val mBitmapThumbnails = ArrayList<Bitmap?>()
    /**
     * Pending primary bitmap requests by reel index; a non-empty map means a load is running, so
     * new requests wait instead of starting another.
     */
    private var mImagePrimaryBitmapRequestQueue: HashMap<Int, OnBitmapResourceRequestListener> =
            HashMap()
    /**
     * Pending secondary bitmap requests, drained in the same way as the primary queue.
     */
    private var mImageSecondaryBitmapRequestQueue: HashMap<Int, OnBitmapResourceRequestListener> =
            HashMap()
    /**
     * Pending byte array requests; a non-empty map means a load is running.
     */
    private var mImageByteArrayRequestQueue: HashMap<Int, OnByteArrayResourceRequestListener> =
            HashMap()
    /**
     * OCR results keyed by primary image path, filled on the main thread; getOcrTextResults
     * returns this same map.
     */
    private var mImageOcrTextMap = HashMap<String, Map<String, FloatArray>>()

    /**
     * Filled by the generated member injector from the Toothpick scope; since it is lateinit,
     * reading it before injection throws, and OCR reads it each time a primary bitmap is saved.
     */
    @Inject
    lateinit var mEngines: ListOfEngines
    /**
     * Maximum number of images in the reel; 0 until setImageCapturedLimit is called.
     */
    private var mImageCapturedLimit: Int = 0
    private var mFileSystem: FileSystem? = null
    private var mButtonRadius: Int = 0
    private var mIsFileSystemEncrypted: Boolean = false
    private var mStorageDirectory: TempStorageDirectories? = null


    /**
     * Chooses which request queue a bitmap request joins and which file path it reads.
     */
    enum class BitmapImageType {
        SECONDARY, // For example, unadjusted image
        PRIMARY // For example, adjusted image
    }

    /**
     * Save results from saveBitmap come back here and are only logged; a failed save leaves its
     * entry in mFilePaths.
     */
    override fun onImageSavedSuccess(path: String) {
        Logger.debug("Image saving to $path success")
    }

    override fun onImageSavedFailure(path: String) {
        Logger.debug("Image saving to $path fail")
    }

    val size: Int
        get() = mFilePaths.size

    val isEmpty: Boolean
        get() = mFilePaths.isEmpty()

    fun setImageCapturedLimit(imageLimit: Int) {
        mImageCapturedLimit = imageLimit
    }

    fun getImageCapturedLimit(): Int {
        return mImageCapturedLimit
    }

    /**
     * True when one more image would reach the limit, e.g. 4 images with a limit of 5.
     */
    fun willExceedPhotoReelLimit() : Boolean {
        return mFilePaths.size == mImageCapturedLimit - 1
    }

    /**
     * True only when the count equals the limit; a count above the limit gives false.
     */
    fun exceedsPhotoReelLimit(): Boolean {
        return mFilePaths.size == mImageCapturedLimit
    }

    /**
     * With a batch size, checks whether adding that many passes the limit (3 images plus 3 with a
     * limit of 5 gives true); without one, checks whether the reel is already full (5 images with
     * a limit of 5 gives true).
     */
    fun hasExceededPhotoReelLimit(multipleImageSize: Int = 0): Boolean {
        return if (multipleImageSize != 0) {
            mFilePaths.size + multipleImageSize > mImageCapturedLimit
        } else mFilePaths.size > mImageCapturedLimit - 1
    }

    /**
     * Remaining places; negative whenever the count is above the limit.
     */
    fun getCurrentLimit(): Int {
        return mImageCapturedLimit - mFilePaths.size
    }

    /**
     * Used as both width and height of every thumbnail; Bitmap.createScaledBitmap rejects a size
     * of 0, so set it before adding or updating primary bitmaps.
     */
    fun setImagePreviewButtonRadius(radius: Int) {
        mButtonRadius = radius
    }

    /**
     * The storage directory gives the paths for new images, and the file system is needed for
     * every read and write.
     */
    fun setFileStorageParams(fileSystem: FileSystem, storageDirectories: TempStorageDirectories, needEncryption: Boolean) {
        mIsFileSystemEncrypted = needEncryption
        mStorageDirectory = storageDirectories
        mFileSystem = fileSystem
    }

    fun getOcrTextResults(): HashMap<String, Map<String, FloatArray>>{
        return mImageOcrTextMap
    }

    /**
     * Appends a new path triple, so the new image is always the last index, which the save, the
     * thumbnail and the stitched-file deletion all rely on.
     */
    fun addPrimaryBitmap(bitmap: Bitmap, listener: PhotoReelButtonListener? = null, isStitchedBitmap: Boolean = false) {
        mFilePaths.add(
                DiscUtils.createOutputFilePaths(mStorageDirectory)
        )
        saveBitmap(mFilePaths.size - 1, bitmap, true)
        createThumbnailBitmap(mFilePaths.size - 1, bitmap)
        // Runs after the thumbnail is made so the listener gets the new image's thumbnail and the
        // new count.
        updateButton(listener)

        // Stitched bitmaps keep no secondary image file
        if (isStitchedBitmap) {
            DiscUtils.deleteFile(mFilePaths[mFilePaths.size - 1].second)
        }
    }

    /**
     * Overwrites the primary file of an existing image; the original is saved as the secondary
     * only if no secondary file exists yet, so the first unadjusted version is kept across
     * repeated edits.
     */
    fun updatePrimaryBitmap(index: Int, bitmap: Bitmap, originalBitmap: Bitmap, listener: PhotoReelButtonListener? = null) {
        replacePrimaryBitmap(index, bitmap, originalBitmap)
        createThumbnailBitmap(index, bitmap)
        updateButton(listener)
    }

    /**
     * With isNewImage false the bitmap goes to the secondary path of the last image, so that image
     * must already be added; no thumbnail is made here.
     */
    fun addSecondaryBitmap(bitmap: Bitmap, isNewImage: Boolean) {
        if (isNewImage) {
            mFilePaths.add(
                    DiscUtils.createOutputFilePaths(mStorageDirectory)
            )
        }
        saveBitmap(mFilePaths.size - 1, bitmap, false)
    }


    /**
     * Writes to the byte array path of the last image, so it must follow the call that added that
     * image; nothing is written without a file system.
     */
    fun addByteArray(byteArray: ByteArray) {
        mFileSystem?.let { fileSystem ->
            DiscUtils.saveByteArrayToFile(
                fileSystem, mFilePaths[mFilePaths.size - 1].third, byteArray
            )
        }
    }

    /**
     * Queues a listener for the bitmap at index. A duplicate index replaces the earlier listener,
     * which is then never called.
     */
    fun newBitmapRequest(
        index: Int,
        bitmapType: BitmapImageType,
        onBitmapLoadedAction: OnBitmapResourceRequestListener
    ) {
        val requestQueue: HashMap<Int, OnBitmapResourceRequestListener> = when(bitmapType) {
            BitmapImageType.SECONDARY -> mImageSecondaryBitmapRequestQueue
            BitmapImageType.PRIMARY -> mImagePrimaryBitmapRequestQueue
        }
        val start = requestQueue.isEmpty()
        if (requestQueue.containsKey(index)) {
            Logger.debug("Duplicate Bitmap Request $index already exists")
        }
        requestQueue[index] = onBitmapLoadedAction
        if (start) {
            getBitmap(index, bitmapType, requestQueue)
        }
    }

    /**
     * Unlike bitmap requests, a duplicate index here is dropped and the first listener is kept.
     */
    fun newByteArrayRequest(index: Int, onByteArrayLoadedAction: OnByteArrayResourceRequestListener) {
        val start = mImageByteArrayRequestQueue.isEmpty()
        if (mImageByteArrayRequestQueue.containsKey(index)) {
            Logger.debug("Duplicate ByteArray Request $index already exists")
        } else {
            mImageByteArrayRequestQueue[index] = onByteArrayLoadedAction
            if (start) getByteArray(index)
        }
    }

    /**
     * Collects the existing primary files in reel order, then deletes the secondary and byte array
     * files but keeps the primary ones for the caller; mFilePaths itself is not emptied.
     */
    fun getFinalImages():Array<CapturedImage> {
        val capturedImages =
            ArrayList<CapturedImage>()
        for ((first) in mFilePaths) {
            if (DiscUtils.checkIfFileExists(first)) {
                capturedImages.add(
                    CapturedImageImpl(
                        first,
                        mIsFileSystemEncrypted
                    )
                )
            }
        }
        clearData(false)
        return capturedImages.toTypedArray()
    }

    /**
     * Loads the full-size gallery image and rotates it by its stored orientation; an IOException
     * from the read gives null.
     */
    fun processGalleryImage(context: Context, uri: Uri): Bitmap? {
        val orientation = GenericBitmapUtil.getGalleryImageOrientation(context, uri)
        return try {
            val mainImage = MediaStore.Images.Media.getBitmap(
                context.contentResolver,
                uri
            )
            GenericBitmapUtil.createRotatedImage(mainImage, orientation)
        }   catch (e: IOException) {
            null
        }
    }

    fun processGalleryImageWithDesiredSize(context: Context, uri: Uri, desiredWidth: Int, desiredHeight: Int): Bitmap? {
        val orientation = GenericBitmapUtil.getGalleryImageOrientation(context, uri)
        return try {
            // For a 90 or 270 orientation the desired sizes are passed swapped, e.g. 1080 by 1920
            // is sampled as 1920 by 1080, so the image has about the desired size once rotated.
            val mainImage = if (orientation == 90 || orientation == 270) {
                    GenericBitmapUtil.decodeSampledBitmapFromUri(context, uri, desiredHeight, desiredWidth) ?: return null
            }
            else {
                    // A failed decode returns null from the whole method before any rotation.
                    GenericBitmapUtil.decodeSampledBitmapFromUri(context, uri, desiredWidth, desiredHeight) ?: return null
            }
            GenericBitmapUtil.createRotatedImage(mainImage, orientation)
        } catch (e: OutOfMemoryError) {
            Logger.error("Could not load the image. Too big? Trace: %s", e)
            null
        }
    }

    /**
     * The callback gets true only when a secondary file for the image exists on disk; the check
     * and answer are asynchronous.
     */
    fun isImageAdjustableAsync(index: Int, callback: ImageAdjustableCallback) {
        DiscUtils.checkIfFileExistAsync(mFilePaths[index].second, object : DiscUtils.FileExistCallback {
            override fun onFileExistResult(result: Boolean) {
                callback.isAdjustable(result)
            }
        })
    }

    /**
     * Later images move down one index; a thumbnail is removed only if the list reaches this
     * index.
     */
    fun deleteBitmap(index: Int) {
        DiscUtils.deleteFile(mFilePaths[index].first)
        DiscUtils.deleteFile(mFilePaths[index].second)
        DiscUtils.deleteFile(mFilePaths[index].third)
        mFilePaths.removeAt(index)
        if (mBitmapThumbnails.size > index) {
            mBitmapThumbnails.removeAt(index)
        }
    }

    /**
     * Deletes the last numberOfSections images, newest first so each index stays valid, then
     * lowers the limit by one less than that; e.g. 3 sections with 4 images deletes indices 3, 2
     * and 1 and the limit drops by 2.
     */
    fun deletePreStitchedBitmaps(numberOfSections: Int) {
        for (i in mFilePaths.size - 1 downTo mFilePaths.size - 1 - (numberOfSections - 1)) {
            deleteBitmap(i)
        }
        mImageCapturedLimit -= (numberOfSections - 1)
    }

    fun clearDataDirectory() {
        mStorageDirectory?.let { storageDirectory ->
            DiscUtils.clearReceiptsDirectory(storageDirectory)
        }
    }

    /**
     * clearAll false keeps primary files, as getFinalImages needs; neither mode empties the path
     * list or thumbnails.
     */
    fun clearData(clearAll: Boolean) {
        for (i in mFilePaths.indices) {
            if (clearAll) DiscUtils.deleteFile(mFilePaths[i].first)
            DiscUtils.deleteFile(mFilePaths[i].second)
            DiscUtils.deleteFile(mFilePaths[i].third)
        }
    }

    fun updatePhotoReelButtonInfo(listener: PhotoReelButtonListener) {
        updateButton(listener)
    }

    // Request queue processing
    private fun getBitmap(
        index: Int,
        type: BitmapImageType,
        requestQueue: HashMap<Int, OnBitmapResourceRequestListener>
    ) {
        // Resolves the path, loads the bitmap, gives it to the listener for index, then starts the
        // next queued request, so the queue drains one load at a time.
        getBitmapAddress(index, type, object : BitmapAddressCallback {
            override fun onBitmapAddressLoad(address: String) {
                mFileSystem?.let { fileSystem ->
                    DiscUtils.loadBitmapFromFile(
                        fileSystem, address, object : BitmapRequestCallback {
                            override fun onBitmapLoadSuccess(bitmap: Bitmap) {
                                requestQueue.getValue(index).onBitmapLoaded(bitmap, address)
                                requestQueue.remove(index)
                                if (!requestQueue.isEmpty()) {
                                    // HashMap iteration order is not insertion order, so the next
                                    // request served is whichever key the map yields first.
                                    getBitmap(requestQueue.entries.first().key, type, requestQueue)
                                }
                            }

                            // A failed load drops the request without calling its listener, then
                            // keeps draining.
                            override fun onBitmapLoadFail(errorMessage: String) {
                                Logger.error(errorMessage)
                                requestQueue.remove(index)
                                if (!requestQueue.isEmpty()) {
                                    getBitmap(requestQueue.entries.first().key, type, requestQueue)
                                }
                            }
                        })
                }
            }
        })
    }

    /**
     * Secondary requests fall back to the primary path when no secondary file exists, e.g. a
     * stitched image whose secondary file was deleted; primary requests answer at once.
     */
    private fun getBitmapAddress(
        index: Int,
        type: BitmapImageType,
        callback: BitmapAddressCallback
    ) {
        when (type) {
            BitmapImageType.SECONDARY -> {
                DiscUtils.checkIfFileExistAsync(
                    mFilePaths[index].second,
                    object : DiscUtils.FileExistCallback {
                        override fun onFileExistResult(result: Boolean) {
                            if (result) {
                                callback.onBitmapAddressLoad(mFilePaths[index].second)
                            }
                            else {
                                callback.onBitmapAddressLoad(mFilePaths[index].first)
                            }
                        }
                    })
            }
            BitmapImageType.PRIMARY -> {
                callback.onBitmapAddressLoad(mFilePaths[index].first)
            }
        }
    }

    /**
     * Same one-at-a-time draining as getBitmap, but both a missing file and a failed load call the
     * listener with null.
     */
    private fun getByteArray(index: Int) {
        DiscUtils.checkIfFileExistAsync(
                mFilePaths[index].third,
                object : DiscUtils.FileExistCallback {
                    override fun onFileExistResult(result: Boolean) {
                        if (result) {
                            DiscUtils.loadByteArrayFromFile(mFileSystem!!, mFilePaths[index].third, object : ByteArrayRequestCallback {
                                override fun onByteArrayLoadSuccess(bytes: ByteArray) {
                                    mImageByteArrayRequestQueue.getValue(index).onByteArrayLoaded(bytes)
                                    mImageByteArrayRequestQueue.remove(index)
                                    if (!mImageByteArrayRequestQueue.isEmpty()) {
                                        getByteArray(mImageByteArrayRequestQueue.entries.first().key)
                                    }
                                }

                                override fun onByteArrayLoadFail(errorMessage: String) {
                                    Logger.error(errorMessage)
                                    // As for a missing file: the listener gets null and the queue
                                    // keeps draining.
                                    mImageByteArrayRequestQueue.getValue(index).onByteArrayLoaded(null)
                                    mImageByteArrayRequestQueue.remove(index)
                                    if (!mImageByteArrayRequestQueue.isEmpty()) {
                                        getByteArray(mImageByteArrayRequestQueue.entries.first().key)
                                    }
                                }
                            })
                        } else {
                            Logger.error("Byte Array for image at $index does not exist")
                            mImageByteArrayRequestQueue.getValue(index).onByteArrayLoaded(null)
                            mImageByteArrayRequestQueue.remove(index)
                            if (!mImageByteArrayRequestQueue.isEmpty()) {
                                getByteArray(mImageByteArrayRequestQueue.entries.first().key)
                            }
                        }
                    }
                })
    }

    //Helper Methods
    private fun updateButton(listener: PhotoReelButtonListener?) {
        if(listener == null) return
        // An empty reel sends no thumbnail and an empty message; otherwise the message is count
        // over limit, e.g. 3/10, with the last image's thumbnail or null if it has none.
        if (mFilePaths.size == 0) {
            listener.onNewInfoReady(null, "")
        } else {
            val message = String.format("%s/%s", mFilePaths.size, mImageCapturedLimit)
            listener.onNewInfoReady(mBitmapThumbnails.getOrNull(mFilePaths.size - 1), message)
        }
    }

    /**
     * Scales the bitmap to a square of mButtonRadius on each side, then makes it circular.
     */
    private fun createThumbnailBitmap(index: Int, bitmap: Bitmap) {
        val thumbnail = GenericBitmapUtil.createCircularBitmap(
            Bitmap.createScaledBitmap(bitmap, mButtonRadius, mButtonRadius, true)
        )
        // An updated image replaces its thumbnail; a new one is inserted, after an empty place for
        // each image that has none (addSecondaryBitmap with a new image adds no thumbnail).
        while (mBitmapThumbnails.size < index) mBitmapThumbnails.add(null)
        if (index < mBitmapThumbnails.size) mBitmapThumbnails[index] = thumbnail else mBitmapThumbnails.add(index, thumbnail)
    }

    /**
     * This controller is passed as the save callback, so results land in onImageSavedSuccess or
     * onImageSavedFailure. OCR runs for every primary image, even when no file system is set.
     */
    private fun saveBitmap(index: Int, bitmap: Bitmap, primary: Boolean) {
        mFileSystem?.let { fileSystem ->
            DiscUtils.saveBitmapToFile(
                this,
                fileSystem,
                if (primary) mFilePaths[index].first else mFilePaths[index].second,
                bitmap
            )
        }
        if (primary) {
            runOcrTextDetection(index, bitmap)
        }
    }

    private fun replacePrimaryBitmap(index: Int, bitmap: Bitmap, originalBitmap: Bitmap) {
        // Checked before the primary write, so the original is stored only when no secondary file
        // is there yet.
        if (!DiscUtils.checkIfFileExists(mFilePaths[index].second)) {
            saveBitmap(index, originalBitmap, false)
        }
        saveBitmap(index, bitmap, true)
    }

    private fun runOcrTextDetection(index: Int, bitmap: Bitmap) {
        // Runs on a background thread. The result is stored on the main thread under the path the
        // image was saved to, and only if that image is still held.
        val path = mFilePaths[index].first
        ThreadRunner.start {
            // With no OCR engine set, nothing is detected and no result is stored.
            mEngines.ocrTextEngine?.let {
                val ocrText = it.detectText(bitmap, true)
                Handler(Looper.getMainLooper()).post {
                    if (mFilePaths.any { paths -> paths.first == path }) mImageOcrTextMap[path] = ocrText.getTextMap()
                }
            }
        }
    }

    interface BitmapAddressCallback {
        fun onBitmapAddressLoad(address: String)
    }

    interface BitmapRequestCallback {
        fun onBitmapLoadSuccess(bitmap: Bitmap)
        fun onBitmapLoadFail(errorMessage: String)
    }

    interface ByteArrayRequestCallback {
        fun onByteArrayLoadSuccess(bytes: ByteArray)
        fun onByteArrayLoadFail(errorMessage: String)
    }

    interface ImageAdjustableCallback {
        fun isAdjustable(adjustable: Boolean)
    }

    companion object {
        // Singleton Instance
        private var mInstance: ImageCapturedController? = null

        /**
         * Synchronized so concurrent first calls build one instance; after clearInstance the next
         * call builds a new, empty controller whose mEngines is not yet injected.
         */
        @Synchronized
        fun getInstance(): ImageCapturedController {
            if (mInstance == null) {
                mInstance = ImageCapturedController()
            }
            return mInstance as ImageCapturedController
        }

        @Synchronized
        fun clearInstance() {
            mInstance = null
        }
    }
}
