/*
 * Keeps one decoded picture ready for a single file path, so a gallery screen can show it without
 * decoding again. preload records the path, marks loading and queues a decode on the ThreadPool.
 * That task decodes with a 1920 by 1920 request, applies the file's EXIF rotation, and publishes
 * the result under the lock only if the path is still awaited. getBitmap returns the cached bitmap
 * for a matching path, or waits up to 500 ms for a running decode. cache stores a bitmap supplied
 * from elsewhere, and destroy drops everything.
 */
package com.draletro.beauty.gallery.media

import android.graphics.Bitmap
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool
import com.lm.components.utils.BitmapUtils

object PicturePreloadManager {

    private var cachedPath: String = ""
    private var cachedBitmap: Bitmap? = null

    private var loading: Boolean = false

    /**
     * Guards the handoff between the decode task and waiting readers. wait and notifyAll must be
     * called while holding it.
     */
    private val lock = java.lang.Object()

    fun destroy() {
        cachedBitmap = null
        loading = false
        cachedPath = ""
    }

    fun getBitmap(filePath: String): Bitmap? {
        MethodCollector.i(70621)
        // Any other path returns null at once, since only one path is cached at a time.
        if (cachedPath == filePath) {
            val bitmap = cachedBitmap
            // A recycled bitmap is treated as missing.
            if (bitmap != null && !bitmap.isRecycled) {
                MethodCollector.o(70621)
                return bitmap
            }
            // Give a running decode a short time to finish
            synchronized(lock) {
                if (loading) {
                    // notifyAll wakes this early when the decode publishes. If 500 ms pass first,
                    // the current cachedBitmap is returned, which may still be null.
                    lock.wait(500)
                }
            }
            MethodCollector.o(70621)
            return cachedBitmap?.takeIf { !it.isRecycled }
        }
        MethodCollector.o(70621)
        return null
    }

    fun cache(filePath: String, bitmap: Bitmap) {
        MethodCollector.i(70620)
        synchronized(lock) {
            cachedPath = filePath
            // Clearing loading here makes a decode still running for the same path drop its
            // result, because that task publishes only while loading is true.
            loading = false
            cachedBitmap = bitmap
        }
        MethodCollector.o(70620)
    }

    fun preload(filePath: String) {
        MethodCollector.i(70619)
        cachedPath = filePath
        loading = true
        decodeAsync(filePath)
        MethodCollector.o(70619)
    }

    private fun decodeAsync(filePath: String) {
        MethodCollector.i(70622)
        ThreadPool.execute(PreloadDecodeTask(filePath), "decode gallery picture")
        MethodCollector.o(70622)
    }

    private class PreloadDecodeTask(private val filePath: String) : Runnable {
        override fun run() {
            MethodCollector.i(70618)
            Logger.i("GalleryPicturePreloadManager", "decode picture path = $filePath")
            val begin = System.currentTimeMillis()
            var bitmap = BitmapUtils.decodeSampledBitmap(filePath, 1920, 1920)
            Logger.i("GalleryPicturePreloadManager", "decode bitmap cost = ${System.currentTimeMillis() - begin}")
            val rotationBegin = System.currentTimeMillis()
            val degree = BitmapUtils.getExifRotation(filePath)
            bitmap = BitmapUtils.rotateBitmap(bitmap, degree, 0f, 0f)
            Logger.i("GalleryPicturePreloadManager", "rotate bitmap cost = ${System.currentTimeMillis() - rotationBegin}")
            // Only publish the result if this path is still the one being waited for
            synchronized(lock) {
                if (loading && cachedPath == filePath) {
                    cachedBitmap = bitmap
                    loading = false
                    lock.notifyAll()
                }
            }
            MethodCollector.o(70618)
        }
    }
}
