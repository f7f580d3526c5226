/*
 * Drives one recording session at a time against the recorder supplier, with subclasses deciding
 * how the request is prepared and how a successful stop becomes a result. startRecording checks
 * the shared recordingActive flag in cameraState, lets prepareRequest fill requestInfo, sets the
 * encode rotation and starts the recorder. stopRecord clears the flag, stops asynchronously and
 * posts result handling as a task named by createHandlerName. onRecordResult sends a successful
 * done code to processResult and reports a failed one straight to the callback. prepareRequest
 * must assign requestInfo, since every later step reads it.
 */
package com.bytedance.corecamera.record.handler

import android.os.SystemClock
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.record.IRecordInnerSupplier
import com.bytedance.corecamera.record.RecordCallback
import com.bytedance.corecamera.record.model.RecordResultInfo
import com.bytedance.corecamera.record.model.RequestRecordInfo
import com.bytedance.corecamera.record.model.ResultCode
import com.bytedance.corecamera.state.CameraState
import com.bytedance.util.Logger
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VERecorder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Description: Define the operation of recording video
 *
 */
abstract class AbsRecordHandler(val cameraState: CameraState, recordInnerSupplier: IRecordInnerSupplier) {

    companion object {}

    abstract fun createHandlerName(): String
    private val recordSupplier = recordInnerSupplier
    /**
     * Set by prepareRequest in the subclasses and read by stopRecord's task and createResultInfo;
     * while it is null, stopRecord delivers no result.
     */
    var requestInfo: RequestRecordInfo? = null

    /**
     * Returns -1 without touching the recorder when a recording is already active; otherwise
     * returns the recorder's start code, or -1 if requestInfo is still null after prepareRequest.
     */
    fun startRecording(requestRecordInfo: RequestRecordInfo): Int {
        if (checkRecordingState(true)) {
            return -1
        }

        prepareRequest(requestRecordInfo)

        // Rotation is read after prepareRequest, which may have replaced origDegress, for example
        // with 0 in publish scenes.
        recordSupplier.setVideoEncodeRotation(toVideoRotation(requestRecordInfo.origDegress))
        val startCode = requestInfo?.let { recordSupplier.startRecord(it.speed) } ?: -1
        // The active flag is set after the start call, whatever code it returned.
        setRecordingFlag(true)
        return startCode
    }

    abstract fun prepareRequest(requestRecordInfo: RequestRecordInfo)

    abstract fun processResult(recordResult: RecordResultInfo, callback: RecordCallback)

    /**
     * Does nothing unless a recording is active; the flag is cleared before the asynchronous stop,
     * so a second call returns at once.
     */
    fun stopRecord(callback: RecordCallback) {
        if (!checkRecordingState(false)) {
            return
        }
        setRecordingFlag(false)
        recordSupplier.stopRecordAsync(object : VEListener.VECallListener {
            override fun onDone(code: Int) {
                // If settingsContext or its task executor is null, no result is delivered; the
                // runnable also skips delivery when requestInfo is null.
                CoreCamera.settingsContext?.apply {
                    val runnable = Runnable {
                        requestInfo?.run {
                            val recordResult = createResultInfo(this)
                            onRecordResult(code, recordResult, callback)
                        }
                    }
                    getTaskExecutor()?.post(runnable, createHandlerName())
                }
            }
        })
    }

    /**
     * Any positive code counts as success; zero becomes a failure with the message "time too
     * short", and a negative code becomes a failure whose message is the code itself, so -3 gives
     * "-3".
     */
    fun onRecordResult(code: Int, recordResult: RecordResultInfo, callback: RecordCallback) {
        if (code > 0) {
            processResult(recordResult, callback)
        } else {
            Logger.e("AbsRecordHandler", "recording fail result code = $code")
            recordResult.resultCode = ResultCode.FAILURE
            if (code < 0) {
                recordResult.resultMessage = "$code"
            } else {
                recordResult.resultMessage = "time too short"
            }
            callback.onRecordResult(recordResult)
        }
    }

    // Both when starting and when stopping, the answer is whether a recording is active
    fun checkRecordingState(start: Boolean): Boolean {
        if (start) {
            // The cast throws if recordingActive holds null or anything other than an
            // AtomicBoolean.
            val currentState = (cameraState.recordingActive.value as AtomicBoolean).get()
            if (currentState) return true
        } else {
            val currentState = (cameraState.recordingActive.value as AtomicBoolean).get()
            if (!currentState) return false
            return true
        }
        return false
    }

    /**
     * Sets the shared AtomicBoolean in place, then writes the same instance back into
     * recordingActive.value.
     */
    private fun setRecordingFlag(flag: Boolean) {
        val recordingFlag = cameraState.recordingActive.value as AtomicBoolean
        recordingFlag.set(flag)
        cameraState.recordingActive.value = recordingFlag
    }

    /**
     * Branches are tried in order, so a shared bound goes to the earlier one: 45 gives Rotation_0,
     * 135 gives Rotation_90, 225 gives Rotation_180 and 315 gives Rotation_0; -1 gives Rotation_0,
     * and any value outside 0..359, such as 400, gives Rotation_270.
     */
    private fun toVideoRotation(degress: Int): VERecorder.VERotation {
        return when (degress) {
            in 315..359, in 0..45 -> VERecorder.VERotation.Rotation_0
            in 45..135 -> VERecorder.VERotation.Rotation_90
            in 135..225 -> VERecorder.VERotation.Rotation_180
            in 225..315 -> VERecorder.VERotation.Rotation_270
            -1 -> VERecorder.VERotation.Rotation_0
            else -> VERecorder.VERotation.Rotation_270
        }
    }

    /**
     * recordCostTime tests this.requestInfo rather than the parameter, and elapsedMillis comes
     * from a second clock read truncated to Int; with startTime 10000 and uptime 12500 both are
     * 2500.
     */
    fun createResultInfo(requestRecordInfo: RequestRecordInfo): RecordResultInfo {
        val recordCostTime = when (requestInfo == null) {
            true -> 0L
            else -> SystemClock.uptimeMillis() - requestRecordInfo.startTime
        }
        val recordResult = RecordResultInfo(ResultCode.SUCCESS, "", "", recordCostTime)
        recordResult.origDegress = requestRecordInfo.origDegress
        recordResult.phoneDirection = requestRecordInfo.phoneDirection
        recordResult.elapsedMillis = (SystemClock.uptimeMillis() - requestRecordInfo.startTime).toInt()
        return recordResult
    }
}
