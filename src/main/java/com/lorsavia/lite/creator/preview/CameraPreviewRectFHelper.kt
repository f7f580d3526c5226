/*
 * Holds back the preview crop rect until two things have happened: the first preview frame has
 * arrived, and the camera shade view has reported its final background rect. start records whether
 * the animation has already finished and subscribes to the shade view. The shade callback stores
 * the rect, sets the flag and retries the shared update, so whichever event comes second does the
 * publish. onDestroy removes this listener before the base class removes its own.
 */
package com.lorsavia.lite.creator.preview

import android.graphics.RectF
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.lm.components.log.Logger

class CameraPreviewRectFHelper : FirstFrameReadyMonitor() {

    companion object {
        private const val TAG = "CameraPreviewRectFHelper"
    }

    private var rectFlag = false

    @JvmField
    var cameraBgAnimFinished = false

    private val cameraShadeListener = object : CameraShadeView.CameraBgListener {
        override fun onBgRectChanged(rectF: RectF) {
            // This rect, rather than the base class's empty default, is the one published as the
            // crop rect.
            this@CameraPreviewRectFHelper.previewRectF = rectF
            this@CameraPreviewRectFHelper.cameraBgAnimFinished = true
            Logger.d(TAG, "cameraBgAnimFinish call ")
            updatePreviewRenderState()
        }
    }

    override fun updatePreviewRenderState() {
        // If the frame arrives first, this branch only logs, and the later background callback
        // publishes instead.
        if (waitingForFirstFrame && cameraBgAnimFinished) {
            Logger.d(TAG, "updatePreviewRenderState call ")
            CameraSessionManager.getCameraUiState()?.cropRect?.value = previewRectF
            waitingForFirstFrame = false
            cameraBgAnimFinished = false
            previewRectReady = true
        } else {
            Logger.w(TAG, "only condition success")
        }
    }


    /**
     * Calls super, so the preview size and ratio listeners are removed as well.
     */
    override fun onDestroy() {
        CameraShadeView.sharedAccessor.removeCameraBgListener(cameraShadeListener)
        super.onDestroy()
    }

    override fun reset() {
        super.reset()
        rectFlag = false
        cameraBgAnimFinished = false
        Logger.d(TAG, "reset state")
    }

    override fun start(cameraBgAnimFinished: Boolean) {
        this.cameraBgAnimFinished = cameraBgAnimFinished
        CameraShadeView.sharedAccessor.addCameraBgListener(cameraShadeListener)
        super.start(cameraBgAnimFinished)
    }
}
