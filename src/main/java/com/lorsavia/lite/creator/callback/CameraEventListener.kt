package com.lorsavia.lite.creator.callback

import com.bytedance.corecamera.state.CameraRenderState

/**
 * 拍摄开始、停止、结束时的回调
 */
interface CameraEventListener {
    /**
     * Each callback receives the camera render state at that point in the capture.
     */
    fun onCaptureStart(state: CameraRenderState)
    fun onCaptureStop(state: CameraRenderState)
    fun onCaptureFinish(state: CameraRenderState)

    /**
     * The first camera frame with the effect's preview ratio is ready. Does nothing by default.
     */
    fun onEffectRadioReady() {}
}
