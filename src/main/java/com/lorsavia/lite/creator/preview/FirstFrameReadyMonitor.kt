/*
 * Publishes a stored rect into the camera UI state's crop rect once the preview has produced a
 * frame, and lets worker threads wait for that moment. start subscribes to preview size and
 * preview ratio changes. A size change marks a first frame as pending and runs
 * updatePreviewRenderState, while a ratio change resets the ready state. previewRectReady is
 * volatile because listener callbacks write it while awaitPreviewRectF polls it from another
 * thread. Subclasses add conditions through onFirstFrameReady, updatePreviewRenderState and reset.
 */
package com.lorsavia.lite.creator.preview

import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.state.CameraMetaState
import com.bytedance.corecamera.state.ParamListener
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.lm.components.log.Logger
import com.ss.android.vesdk.VEPreviewRadio

open class FirstFrameReadyMonitor {

    companion object {
        private const val TAG = "FirstFrameReadyMonitor"
    }

    /**
     * Set by a preview-size change, and cleared once the rect is published or on reset.
     */
    protected var waitingForFirstFrame: Boolean = false

    @Volatile
    protected var previewRectReady: Boolean = false

    /**
     * Subclasses store the rect to publish here.
     */
    protected var previewRectF = RectF()

    private val previewStateListener = object : ParamListener<CameraMetaState> {
        override fun onChanged(isFirstInvoker: Boolean, data: CameraMetaState) {
            // The hook runs before the pending flag is set, so an override still sees the flag's
            // earlier value.
            onFirstFrameReady()
            waitingForFirstFrame = true
            Logger.d(TAG, "$this cameraPreviewStateListener success ")
            updatePreviewRenderState()
        }
    }

    private val previewRadioListener = object : ParamListener<VEPreviewRadio> {
        override fun onChanged(isFirstInvoker: Boolean, data: VEPreviewRadio) {
            // A ratio change invalidates any earlier readiness, so waiting callers keep polling
            // until a later size change publishes again.
            reset()
            previewRectReady = false
            Logger.d(TAG, "$this mVEPreviewRadio  invoker invalid ")
        }
    }

    protected open fun onFirstFrameReady() {}

    protected open fun updatePreviewRenderState() {
        if (waitingForFirstFrame) {
            Logger.d(TAG, "updatePreviewRenderState call ")
            CameraSessionManager.getCameraUiState()?.cropRect?.value = previewRectF
            waitingForFirstFrame = false
            previewRectReady = true
        } else {
            Logger.w(TAG, "only condition success")
        }
    }

    // Blocks the calling worker thread, polling every 100ms until the preview rect is ready;
    // after the retries run out it falls back to the current shade rect.
    fun awaitPreviewRectF(): RectF {
        Logger.e(TAG, "getPreviewRectF call start ")
        var rectF: RectF = RectF()
        // The loop sleeps, so running it on the main thread would stall the UI.
        if (Thread.currentThread().id == Looper.getMainLooper().thread.id) {
            throw IllegalStateException("This function can only be called in the child thread")
        }
        var count = 0
        val maxCount = 7
        var finished = false
        while (!finished) {
            when {
                // For count 0 through 7 the loop checks readiness and sleeps 100ms whenever the
                // rect is not ready. At count 8 it gives up, so a caller waits at most about
                // 800ms. Both exits return the shade view's display rect, not previewRectF.
                count > maxCount -> {
                    Logger.e(TAG, "getPreviewRectF call , force invoker onCameraPreviewRect ")
                    rectF = CameraShadeView.sharedAccessor.getDisplayRect()
                    finished = true
                }
                !previewRectReady -> {
                    Logger.d(TAG, "getPreviewRectF call , sleep 100ms ,count = $count")
                    Thread.sleep(100)
                }
                else -> {
                    Logger.d(TAG, "getPreviewRectF call , invoker onCameraPreviewRect success")
                    rectF = CameraShadeView.sharedAccessor.getDisplayRect()
                    finished = true
                }
            }
            count++
        }
        Logger.e(TAG, "CameraShadeView.getPreviewRectF() = ${CameraShadeView.sharedAccessor.getDisplayRect()}")
        return rectF
    }

    open fun onDestroy() {
        CameraSessionManager.getCameraUiState()?.previewSize?.removeListener(previewStateListener)
        CameraSessionManager.getCameraUiState()?.previewRadio?.removeListener(previewRadioListener)
    }

    protected open fun reset() {
        previewRectReady = false
        waitingForFirstFrame = false
        Logger.d(TAG, "reset state")
    }

    open fun start(cameraBgAnimFinished: Boolean) {
        CameraSessionManager.getCameraUiState()?.previewSize?.addListener(previewStateListener)
        CameraSessionManager.getCameraUiState()?.previewRadio?.addListener(previewRadioListener)
        // Runs 300ms after start and clears any readiness set in that window. Because reset is
        // overridable, a subclass's reset also runs here and clears the flags that start set.
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                reset()
            }
        }, 300)
    }
}
