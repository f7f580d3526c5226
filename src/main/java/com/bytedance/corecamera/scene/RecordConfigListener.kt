package com.bytedance.corecamera.scene

import com.bytedance.corecamera.model.CaptureResult
import com.bytedance.corecamera.model.RecordStartResult

/**
 * Can be passed through setRecordConfigListener or straight to startRecord and switchRecordMode.
 */
interface RecordConfigListener {
    fun onRecordConfigChanged(captureResult: CaptureResult)
    fun onRecordStateChanged(recordStartResult: RecordStartResult)
}
