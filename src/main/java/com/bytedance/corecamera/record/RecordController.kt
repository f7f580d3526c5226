package com.bytedance.corecamera.record

import com.bytedance.corecamera.record.model.RequestRecordInfo
import com.bytedance.corecamera.state.CameraState

/**
 * Records one request at a time. requestRecord must run before stopRecord, or stopRecord
 * does nothing.
 */
interface RecordController : RecordSource {
    fun requestRecord(requestRecordInfo: RequestRecordInfo): Int
    fun stopRecord(callback: RecordCallback)
    fun setRecordBGM(path: String, start: Int, bgmVolume: Int, recordVolume: Int)
    fun setCameraState(state: CameraState)
    fun enableAudio(enable: Boolean)
}
