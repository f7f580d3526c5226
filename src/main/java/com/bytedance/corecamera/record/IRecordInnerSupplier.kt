package com.bytedance.corecamera.record

import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VERecorder

/**
 * 录制处理器所用的录制器操作
 */
interface IRecordInnerSupplier {
    fun setVideoEncodeRotation(degree: VERecorder.VERotation)

    /**
     * 按速度开始录制，返回录制器的结果码
     */
    fun startRecord(speed: Float): Int

    fun stopRecordAsync(listener: VEListener.VECallListener)

    /**
     * 已录片段的时长，单位微秒
     */
    fun getSegmentFrameTimeUS(): Long
}
