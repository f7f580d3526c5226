/*
 * Prepares long-video requests and, on a successful stop, reports the recorder's segment frame
 * time as the video duration. On a continued recording prepareRequest keeps the direction and
 * degrees already in the request and only restarts the clock. Otherwise it fills them from
 * CameraMonitor, using zero degrees in publish scenes.
 */
package com.bytedance.corecamera.record.handler

import android.os.SystemClock
import com.bytedance.corecamera.record.IRecordInnerSupplier
import com.bytedance.corecamera.record.RecordCallback
import com.bytedance.corecamera.record.model.RecordResultInfo
import com.bytedance.corecamera.record.model.RequestRecordInfo
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.util.CameraMonitor

/**
 * Handles long video recording; the result is taken straight from the recorder.
 */
internal class LongRecordHandler(cameraState: CameraState, recordInnerSupplier: IRecordInnerSupplier)
    : AbsRecordHandler(cameraState, recordInnerSupplier) {

    companion object {
        private const val LONG_RECORDING_THREAD_NAME = "long_recording_thread_name"
    }

    private val recordSupplier = recordInnerSupplier

    override fun createHandlerName() =
            LONG_RECORDING_THREAD_NAME

    /**
     * A case-sensitive substring test on the scene name.
     */
    private fun isPublishMode() =
            cameraState.sceneName.contains("publish")

    override fun processResult(recordResult: RecordResultInfo, callback: RecordCallback) {
        // The recorder reports microseconds; dividing by 1000 gives milliseconds, so 3500000
        // becomes 3500.
        recordResult.videoDuration = recordSupplier.getSegmentFrameTimeUS() / 1000
        callback.onRecordResult(recordResult)
    }

    override fun prepareRequest(requestRecordInfo: RequestRecordInfo) {
        requestInfo = requestRecordInfo
        if (!requestRecordInfo.isLongVideoContinueRecording) {
            // A caller-requested rotation keeps its own origDegress; otherwise the monitor's
            // offset is used.
            val orign = if (requestRecordInfo.isRequestedRotation) requestRecordInfo.origDegress
            else CameraMonitor.offset
            val direction = CameraMonitor.getDirection()
            requestInfo?.phoneDirection = direction

            if (isPublishMode()) {
                requestInfo?.origDegress = 0
            } else {
                requestInfo?.origDegress = orign
            }
        }
        // startTime is reset even for a continued recording, so elapsed times count from this
        // start call.
        requestInfo?.startTime = SystemClock.uptimeMillis()
    }

}
