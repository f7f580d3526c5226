package com.bytedance.corecamera.scene

import com.bytedance.corecamera.model.CaptureResult
import com.bytedance.corecamera.model.RecordStartResult

/**
 * Passed to CameraHandle's startRecord (either overload) and stopRecord.
 */
interface RecordConfigListener {
    fun onRecordConfigChanged(captureResult: CaptureResult)
    fun onRecordStateChanged(recordStartResult: RecordStartResult)
}
