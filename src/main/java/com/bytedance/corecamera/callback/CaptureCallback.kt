package com.bytedance.corecamera.callback

import com.bytedance.corecamera.capture.CaptureFailure
import com.bytedance.corecamera.model.CaptureResult
import com.bytedance.corecamera.result.CaptureStatus

/**
 * 录制结果回调：成功给出录制结果，开始或结束失败给出原因
 */
interface CaptureCallback {
    fun onCaptureSuccess(result: CaptureResult)

    fun onCaptureFailure(result: CaptureFailure)

    /**
     * 开始录制的结果，只有失败时回调
     */
    fun onResult(status: CaptureStatus) {
        if (!status.success) {
            onCaptureFailure(CaptureFailure(status.message))
        }
    }

    /**
     * 结束录制的结果，按是否成功分发
     */
    fun onResult(result: CaptureResult) {
        if (result.success) {
            onCaptureSuccess(result)
        } else {
            onCaptureFailure(CaptureFailure(result.errorMsg))
        }
    }
}
