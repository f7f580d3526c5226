package com.bytedance.corecamera.camera.basic

import com.bytedance.corecamera.callback.CaptureCallback
import com.bytedance.corecamera.capture.CaptureFailure
import com.bytedance.corecamera.model.CaptureResult
import com.bytedance.corecamera.model.RecordStartResult
import com.bytedance.corecamera.result.CaptureStatus
import com.bytedance.corecamera.scene.RecordConfigListener

/**
 * Hands CameraHelper's record results to the RecordConfigListener a page passed to the fragment:
 * the start status as a RecordStartResult, the finished clip (successful or not) as it is.
 */
internal class RecordResultCallback(private val listener: RecordConfigListener) : CaptureCallback {

    override fun onResult(status: CaptureStatus) {
        listener.onRecordStateChanged(RecordStartResult(status.success, status.message))
    }

    override fun onResult(result: CaptureResult) {
        listener.onRecordConfigChanged(result)
    }

    override fun onCaptureSuccess(result: CaptureResult) {
        listener.onRecordConfigChanged(result)
    }

    override fun onCaptureFailure(result: CaptureFailure) {
        listener.onRecordStateChanged(RecordStartResult(false, result.message))
    }
}
