/*
 * Receives the outcome of a finished recording as a RecordResultInfo.
 */
package com.bytedance.corecamera.record

import com.bytedance.corecamera.record.model.RecordResultInfo

/**
 * 录像回调点
 */
interface RecordCallback {
    fun onRecordResult(resultInfo: RecordResultInfo)
}
