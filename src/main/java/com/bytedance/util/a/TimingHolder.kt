/*
 * Holds a host TimingProvider that records camera startup timestamps and reports them back.
 * Writers fetch the provider through getCallback and call its record methods themselves, while the
 * four getters here read timestamps through it.
 */
package com.bytedance.util.a

object TimingHolder {
    interface TimingProvider {
        fun setPreOpenCamera(enabled: Boolean)
        fun recordPureCameraCreateTime(time: Long)
        fun recordCameraInitBeginTime(time: Long)
        fun recordFirstFrameTime(time: Long)
        fun recordCameraInitFinishTime(time: Long)
        fun recordFirstDrawFrameTime(time: Long)
        fun getFirstFrameTime(): Long
        fun getCameraInitFinishTime(): Long
        fun getAppStartTime(): Long
        fun getCameraInitBeginTime(): Long
    }

    private var callback: TimingProvider? = null

    fun setCallback(callback: TimingProvider) {
        this.callback = callback
    }

    /**
     * Null until setCallback runs, so callers need a safe call before recording.
     */
    fun getCallback(): TimingProvider? {
        return callback
    }

    fun getFirstFrameTime(): Long {
        // With no provider this returns -1; the other three getters fall back the same way.
        return callback?.getFirstFrameTime() ?: -1L
    }

    fun getCameraInitFinishTime(): Long {
        return callback?.getCameraInitFinishTime() ?: -1L
    }

    fun getAppStartTime(): Long {
        return callback?.getAppStartTime() ?: -1L
    }

    fun getCameraInitBeginTime(): Long {
        return callback?.getCameraInitBeginTime() ?: -1L
    }
}
