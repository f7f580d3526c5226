/*
 * Carries the caller's recording parameters plus the fields the handlers fill in before starting:
 * direction, degrees and start time. Equality, hashing and toString use only the watermark, the
 * speed and the two long-video flags.
 */
package com.bytedance.corecamera.record.model

import com.ss.android.vesdk.VEWatermarkParam

/**
 * 引导录制时需要传递的参数
 */
class RequestRecordInfo(waterMark: VEWatermarkParam?, speed: Float = 1f, isLongVideo: Boolean = false, isLongVideoContinueRecording: Boolean = false) {
    val waterMark: VEWatermarkParam? = waterMark
    val speed: Float = speed
    var isLongVideo: Boolean = isLongVideo
    var isLongVideoContinueRecording: Boolean = isLongVideoContinueRecording
    /**
     * phoneDirection, origDegress and startTime are written by prepareRequest; isRequestedRotation
     * tells it to keep origDegress instead of the monitor offset.
     */
    var phoneDirection = 0
    var origDegress = 0
    var isRequestedRotation = false
    var startTime = 0L

    /**
     * Two requests with different start times, degrees or directions still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestRecordInfo) return false

        return waterMark == other.waterMark
                && speed.compareTo(other.speed) == 0
                && isLongVideo == other.isLongVideo
                && isLongVideoContinueRecording == other.isLongVideoContinueRecording

    }

    /**
     * Combines the same four fields as equals with the usual 31 multiplier, so equal requests hash
     * alike; changing isLongVideo or isLongVideoContinueRecording changes the hash.
     */
    override fun hashCode(): Int {
        var result = waterMark?.hashCode() ?: 0
        result = 31 * result + speed.hashCode()
        result = 31 * result + (if (isLongVideo) 1 else 0)
        result = 31 * result + (if (isLongVideoContinueRecording) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "RequestRecordInfo(waterMark=$waterMark, speed=$speed, isLongVideo=$isLongVideo, isLongVideoContinueRecording=$isLongVideoContinueRecording)"
    }
}
