/*
 * Holds the outcome of one recording segment. The video and audio paths are fixed at construction,
 * and the recorder fills in the orientation, layout and music values afterwards.
 */
package com.bytedance.corecamera.model

import com.bytedance.corecamera.record.model.ResultCode

class CaptureResult(val videoPath: String, val audioPath: String) {
    var phoneDirection = 0
    var origDegress = 0
    var videoDuration = 0
    private var recordCostDuration = 0
    /**
     * This class does not keep success and resultCode in step. Both start as success, and each one
     * is set on its own.
     */
    var success = true
    var cameraRatio = 0
    var topH = 0
    var bottomH = 0
    var previewH = 0
    var audioTrimIn = 0
    /**
     * Stays -1 until a caller sets it.
     */
    var lastStyleId: Long = -1
    /** The panel's capture mode when the segment was taken. */
    var mode = 0

    //是否录制mp4
    var enableRecordingMp4 = false

    //录制器里是否还有已录片段
    var hasFragments = false

    private var useMusic = false
    private var musicVolume = 0
    private var originalVolume = 0

    var errorMsg = ""
        set(value) {
            field = value
        }

    var resultCode = ResultCode.SUCCESS
        set(value) {
            field = value
        }

    /**
     * Prints under the name RecordResult and leaves out mode and hasFragments.
     */
    override fun toString(): String {
        return "RecordResult(videoPath='$videoPath', audioPath='$audioPath', phoneDirection=" +
                "$phoneDirection, origDegress=$origDegress, videoDuration=$videoDuration, " +
                "recordCostDuration=$recordCostDuration, success=$success, cameraRatio=$cameraRatio, " +
                "topH=$topH, bottomH=$bottomH, lastStyleId=$lastStyleId, previewH=$previewH, " +
                "enableRecordingMp4=$enableRecordingMp4, audioTrimIn=$audioTrimIn, " +
                "useMusic=$useMusic, musicVolume=$musicVolume, originalVolume=$originalVolume), " +
                "resultCode: $resultCode"
    }
}
