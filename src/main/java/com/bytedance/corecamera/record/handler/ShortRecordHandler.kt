/*
 * Prepares short-video requests and, on a successful stop, joins the recorded fragments through
 * the RecordSource and reports the joined video and audio paths. prepareRequest always fills
 * direction, degrees and start time, using zero degrees in publish scenes. processResult accepts
 * the result only when the joined video path is non-blank, more than 800 ms have passed since
 * startTime and the path names an existing file. Short or pathless recordings drop the last
 * fragment and fail; any exception drops it too and is logged and reported.
 */
package com.bytedance.corecamera.record.handler

import android.os.SystemClock
import com.bytedance.corecamera.record.IRecordInnerSupplier
import com.bytedance.corecamera.record.RecordCallback
import com.bytedance.corecamera.record.RecordSource
import com.bytedance.corecamera.record.model.RecordResultInfo
import com.bytedance.corecamera.record.model.RequestRecordInfo
import com.bytedance.corecamera.record.model.ResultCode
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.util.CameraMonitor
import com.lemon.faceu.common.utils.ErrorLogger
import com.bytedance.strategy.telemetry.CameraSizeHolder
import com.bytedance.util.Logger
import java.io.File

/**
 * Handles short video recording; recorded fragments are concatenated into the result.
 */
internal class ShortRecordHandler(cameraState: CameraState, recordInnerSupplier: IRecordInnerSupplier
                                  , recordOperator: RecordSource)
    : AbsRecordHandler(cameraState, recordInnerSupplier) {
    companion object {
        private const val SHORT_RECORDING_THREAD_NAME = "recording_short_video_thread"
    }

    override fun createHandlerName() = SHORT_RECORDING_THREAD_NAME

    private val recordSupplier = recordInnerSupplier
    private val recordOperator = recordOperator

    private fun isPublishMode() =
            cameraState.sceneName.contains("publish")

    override fun processResult(recordResult: RecordResultInfo, callback: RecordCallback) {
        try {
            // Index 0 of the concat result is read as the video path and index 1 as the audio
            // path; a null result leaves both null.
            val concatVideoResult = recordOperator.concat()
            val concatVideoPath = concatVideoResult?.get(0)
            // Measured against the clock now, not at stop time: startTime 1000 and uptime 1700
            // give 700, which fails; a null requestInfo also fails.
            val recordTimeIsOk = requestInfo?.let { (SystemClock.uptimeMillis() - it.startTime > 800) } ?: false

            val concatAudioPath = if (concatVideoResult != null) concatVideoResult.get(1) else null
            if (!concatVideoPath.isNullOrBlank() && recordTimeIsOk) {

                // A path with no file ends with SHORT_VIDEO_PATH_IS_VALID and no video path set.
                if (!File(concatVideoPath).isFile) {
                    recordResult.resultCode = ResultCode.SHORT_VIDEO_PATH_IS_VALID
                    callback.onRecordResult(recordResult)
                    Logger.error("ShortRecordingHandler", "record videoPath is not valid")
                    return
                }

                // Without an audio path the result keeps the audioPath it was built with.
                if (concatAudioPath != null) {
                    recordResult.audioPath = concatAudioPath
                }
                recordResult.videoPath = concatVideoPath
                recordResult.videoDuration = recordSupplier.getSegmentFrameTimeUS() / 1000
                callback.onRecordResult(recordResult)
            } else {
                // The last fragment is removed for either failure reason before the result is
                // reported.
                recordOperator.deleteLastFrag()
                recordResult.resultCode = ResultCode.SHORT_VIDEO_FAILURE
                // A blank but non-empty path, such as spaces, gets the "time too short" message,
                // since only null or empty counts as an empty path here.
                if (concatVideoPath.isNullOrEmpty()) {
                    recordResult.resultMessage = "video path empty"
                } else {
                    recordResult.resultMessage = "time too short"
                }
                callback.onRecordResult(recordResult)
            }
        } catch (e: Exception) {
            // This path also reports to CameraSizeHolder whether elapsedMillis exceeded 800.
            recordOperator.deleteLastFrag()
            recordResult.resultCode = ResultCode.FAILURE
            recordResult.resultMessage = e.message ?: "error"
            callback.onRecordResult(recordResult)
            Logger.error("ShortRecordingHandler", "concat video failed, msg:${e.message}")
            ErrorLogger.report(e)
            CameraSizeHolder.reportTakeVideo(recordResult.elapsedMillis > 800, false)
        }
    }

    override fun prepareRequest(requestRecordInfo: RequestRecordInfo) {
        requestInfo = requestRecordInfo
        // Unlike the long handler, direction and degrees are recomputed on every start; a
        // requested rotation keeps origDegress, otherwise CameraMonitor.offset is used.
        val orign = if (requestRecordInfo.isRequestedRotation) requestRecordInfo.origDegress
        else CameraMonitor.offset
        val direction = CameraMonitor.getDirection()
        requestInfo?.phoneDirection = direction

        if (isPublishMode()) {
            requestInfo?.origDegress = 0
        } else {
            requestInfo?.origDegress = orign
        }

        requestInfo?.startTime = SystemClock.uptimeMillis()
    }

}
