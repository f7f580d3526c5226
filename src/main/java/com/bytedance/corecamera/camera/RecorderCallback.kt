package com.bytedance.corecamera.camera

import com.ss.android.vesdk.VERecorder

/**
 * Reports recorder start, readiness, recording state and errors.
 */
interface RecorderCallback {

    fun onRecordStart()

    fun onRecorderReady(recorder: VERecorder)

    fun onRecordingChanged(isRecording: Boolean)

    fun onError(code: Int, message: String?)

}
