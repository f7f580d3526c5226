/*
 * Holds the outcome of one recording, which the handlers fill in and pass to RecordCallback, and
 * formats it for logs. toString adds the file size in megabytes when videoPath names an existing
 * file. An error while reading the file is reported and leaves the size at 0.
 */
package com.bytedance.corecamera.record.model

import com.lemon.faceu.common.utils.ErrorLogger
import java.io.File

/**
 * 引导录制之后回调记录信息
 */
class RecordResultInfo(resultCode: ResultCode, videoPath: String, audioPath: String, recordCostMillis: Long) {

    var origDegress = 0
    var phoneDirection = 0
    /**
     * Set from the uptime difference when the result is created, truncated to Int;
     * ShortRecordHandler compares it with 800 ms when reporting a failure.
     */
    var elapsedMillis = 0
    /**
     * Milliseconds, from the recorder's microsecond frame time divided by 1000.
     */
    var videoDuration = 0L
    var resultCode: ResultCode = resultCode
        set(value) {
            field = value
        }

    var videoPath: String = videoPath
        set(value) {
            field = value
        }

    var audioPath: String = audioPath
        set(value) {
            field = value
        }
    var resultMessage: String = ""
        set(value) {
            field = value
        }

    /**
     * Read only by toString.
     */
    private val recordCostMillisecond = recordCostMillis

    override fun toString(): String {
        var videoSize = 0f
        try {
            if (!videoPath.isNullOrBlank() && videoPath.isNotEmpty()) {
                val file = File(videoPath)
                if (file.isFile) {
                    // Bytes are divided by 1024 twice, so a 5242880-byte file shows as 5.0.
                    videoSize = file.length() / 1024.toFloat() / 1024
                }
            }
        } catch (e: Exception) {
            ErrorLogger.report(e)
        }
        return "\n RecordResultInfo(resultCode=$resultCode,\n " +
                "videoSize ='$videoSize'\n, " +
                "videoPath='$videoPath'\n, " +
                "audioPath='$audioPath',\n " +
                "recordCostMillisecond=$recordCostMillisecond,\n " +
                "phoneDirection=$phoneDirection,\n " +
                "origDegress=$origDegress,\n " +
                "videoDuration=$videoDuration)\n"
    }
}
