package com.lorsavia.lite.creator.callback

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.bytedance.corecamera.state.CameraRenderState
import com.lemon.faceu.plugin.vecamera.service.style.CreatorWorkHandler
import com.lm.components.log.Logger

/**
 * The creator's worker thread, which the style engines, the core env chains and the project run
 * their work on, and the relay of the camera's render state to the creator page.
 */
class CameraEventDispatcher(private val listener: CameraEventListener? = null) : CreatorWorkHandler {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var workThread: HandlerThread? = null
    private var workHandler: Handler? = null

    /**
     * Starts the worker thread; a later post starts it too.
     */
    @Synchronized
    fun start() {
        if (workThread != null) {
            return
        }
        val thread = HandlerThread(THREAD_NAME).apply { start() }
        workThread = thread
        workHandler = Handler(thread.looper)
    }

    override fun <T> post(block: () -> T) {
        start()
        workHandler?.post { block() }
    }

    override fun postCallback(block: () -> Unit) {
        mainHandler.post(block)
    }

    @Synchronized
    override fun quit() {
        workThread?.quitSafely()
        workThread = null
        workHandler = null
    }

    /**
     * A change of the camera's render state, told to the listener on the worker thread (the core
     * env chains it starts wait on the main thread): the recorder's render destroyed ->
     * onCaptureStart; the render created or the preview ratio changed -> onCaptureFinish (the core
     * env is resumed); any other change -> onCaptureStop (the windows are bound again).
     */
    fun onCameraRenderStateChanged(state: CameraRenderState) {
        val snapshot = state.copyState()
        post {
            Logger.d(TAG, "onCameraRenderStateChanged: $snapshot")
            val target = listener ?: return@post
            when {
                snapshot.recorderDestroyed -> target.onCaptureStart(snapshot)
                snapshot.recorderCreated || snapshot.radioChanged -> target.onCaptureFinish(snapshot)
                else -> target.onCaptureStop(snapshot)
            }
        }
    }

    /**
     * The recorder is gone: render changes not told yet are dropped.
     */
    fun resetRenderState() {
        workHandler?.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val TAG = "CameraEventDispatcher"
        private const val THREAD_NAME = "CreatorWorker"
    }
}
