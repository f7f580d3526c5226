package com.bytedance.corecamera.scene

import com.bytedance.corecamera.model.RecordInfo

/**
 * Recorder lifecycle events, registered through CameraHandle.setRecorderCallback.
 */
interface RecorderCallback {
    fun onRecorderReady()
    fun onRecorderStop()
    fun onRecorderRelease()
    fun bindRecorder(recordInfo: RecordInfo)
}
