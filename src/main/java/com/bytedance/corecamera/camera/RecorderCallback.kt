package com.bytedance.corecamera.camera

import com.ss.android.vesdk.VERecorder

/**
 * Reports recorder start, readiness, the camera open result and errors.
 */
interface RecorderCallback {

    fun onRecordStart()

    fun onRecorderReady(recorder: VERecorder)

    fun onCameraOpenResult(success: Boolean)

    fun onError(code: Int, message: String?)

}
