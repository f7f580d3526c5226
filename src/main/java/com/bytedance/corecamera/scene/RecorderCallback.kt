package com.bytedance.corecamera.scene

import com.bytedance.corecamera.model.RecordInfo

/**
 * Recorder lifecycle events, passed to CameraHandle.takePicture.
 */
interface RecorderCallback {
    fun onRecorderReady()
    fun onRecorderStop()
    fun onRecorderRelease()
    fun bindRecorder(recordInfo: RecordInfo)
}
