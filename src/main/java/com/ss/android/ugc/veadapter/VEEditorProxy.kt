/*
 * Fetches single video frames from a VEEditor as Bitmaps and tears the editor down, running that
 * work on one private thread. Both getSpecificImage overloads hold the module-wide
 * IMAGE_GETTER_MUTEX, which every proxy shares, and cap the wait at 5000 ms before calling
 * getSpecificImageInternal. getSpecificImageInternal turns the editor's listener callbacks into a
 * suspending call. destroy takes the same mutex, so it waits for any frame request holding the
 * lock before it destroys the editor and closes the thread.
 */
package com.ss.android.ugc.veadapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class VEEditorProxy(private val editor: VEEditor) : CoroutineScope {

    companion object {
        const val TAG = "VEEditorProxy"
    }

    /**
     * Every coroutine launched from this proxy runs on this one thread, which is closed at the end
     * of destroy.
     */
    @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
    private val singleDispatcher: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadScheduledExecutor()
        .asCoroutineDispatcher()

    /**
     * The context holds only the dispatcher and no Job, so there is no scope-wide cancellation and
     * each launch stands alone.
     */
    override val coroutineContext: CoroutineContext = singleDispatcher


    fun getSpecificImage(
        timeStamp: Int,
        width: Int,
        height: Int,
        block: (bitmap: Bitmap?) -> Unit
    ) {
        // Callback form: block runs on the proxy thread once, with the bitmap (possibly null), or
        // with null if 5000 ms pass first; the timer starts only after the lock is taken.
        launch {
            IMAGE_GETTER_MUTEX.withLock {
                // Set before block runs, so a timeout reported after delivery does not call block
                // a second time.
                var delivered = false
                val timeIsOut =
                    withTimeoutOrNull(5000) {
                        val bitmap = getSpecificImageInternal(timeStamp, width, height)
                        delivered = true
                        block(bitmap)
                        false
                    }
                // timeIsOut is false when the frame was delivered and null when the timeout
                // expired.
                LogUtil.d(TAG, "getSpecificImage: time end $timeIsOut")
                // null 表示超时
                if (timeIsOut == null && !delivered) {
                    block(null)
                }
            }
        }
    }

    /**
     * Suspending form: returns the frame, or null when no pixels arrived or 5000 ms elapsed; time
     * spent waiting for the mutex is not counted.
     */
    suspend fun getSpecificImage(
            timeStamp: Int,
            width: Int,
            height: Int
    ): Bitmap? =
            IMAGE_GETTER_MUTEX.withLock {
                withTimeoutOrNull(5000) {
                    getSpecificImageInternal(timeStamp, width, height)
                }
            }

    internal suspend fun getSpecificImageInternal(
            timeStamp: Int,
            imageWidth: Int,
            imageHeight: Int
    ) = suspendCancellableCoroutine<Bitmap?> { con ->
        LogUtil.d(TAG, "getSpecificImage timeStamp: $timeStamp, [$imageWidth x $imageHeight]")
        // Holds the latest frame: if several data callbacks arrive, the last one wins, and it
        // stays null if the end signal comes without data.
        var bitmap: Bitmap? = null
        // Lets the cancellation handler and the listener reach the editor without holding it
        // strongly.
        val ref = WeakReference(editor)
        // On timeout or caller cancellation, this stops the editor's frame extraction.
        con.invokeOnCancellation {
            ref.get()?.cancelGetVideoFrames()
        }
        // The integer that getImages returns is only logged; the frame itself arrives only through
        // the listener.
        LogUtil.d(TAG,
                "getSpecificImage timeStamp: $timeStamp, [$imageWidth x $imageHeight], " +
                        editor.getImages(
                                intArrayOf(timeStamp),
                                imageWidth,
                                imageHeight,
                                VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NORMAL,
                                object : VEListener.VEGetImageListener {
                                    /**
                                     * @param data 存放的是像素数据，为空时表示取帧结束
                                     */
                                    override fun onGetImageData(
                                        data: ByteArray?,
                                        frameIndex: Int,
                                        width: Int,
                                        height: Int,
                                        ratio: Float
                                    ): Int {
                                        LogUtil.d(TAG, "getSpecificImage callback, hasBytes: ${data != null}")
                                        if (data != null) {
                                            // ARGB_8888 uses four bytes per pixel, so data must
                                            // hold at least width × height × 4 bytes; for example,
                                            // 1280 × 720 needs 3,686,400 bytes.
                                            bitmap =
                                                Bitmap.createBitmap(
                                                    width,
                                                    height,
                                                    Bitmap.Config.ARGB_8888
                                                )?.also {
                                                    it.copyPixelsFromBuffer(ByteBuffer.wrap(data))
                                                }
                                        } else {
                                            // Null data marks the end of extraction, so fetching
                                            // is stopped and the coroutine resumes with whatever
                                            // bitmap was captured.
                                            ref.get()?.let {
                                                it.cancelGetVideoFrames()
                                            }
                                            LogUtil.d(TAG, "getSpecificImage cancelGetVideoFrames")
                                            con.resume(bitmap)
                                        }
                                        return 0
                                    }
                                }
                        ) + " end")
    }

    fun destroy() {
        launch {
            // Holding the shared mutex makes destruction wait until an in-flight frame request,
            // even one on another proxy, finishes or times out.
            IMAGE_GETTER_MUTEX.withLock {
                LogUtil.d(TAG, "destroy")
                editor.destroy()
                // Throws if this coroutine was cancelled, and then the dispatcher below is not
                // closed.
                ensureActive()
            }
            singleDispatcher.close()
        }
    }
}
