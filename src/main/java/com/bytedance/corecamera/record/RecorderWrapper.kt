/*
 * Forwards recording commands to one VERecorder and brackets each call with paired MethodCollector
 * i/o calls. The getters use apply, so the trace closes after the value is read and the value is
 * returned unchanged. Beyond plain forwarding, it derives two exclusive mp4 switches from two
 * flags, reaches the segment paths through the recorder's resManager, and ties the watermark flag
 * to whether a parameter is given.
 */
package com.bytedance.corecamera.record

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.util.Logger
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VEWatermarkParam

/**
 * veRecorder的代理类
 */
class RecorderWrapper(private val recorder: VERecorder) : IRecordInnerSupplier {
    fun setRecordBGM(bgmPath: String, audioStartTimeUs: Int, bgmVolume: Int, recordVolume: Int) {
        MethodCollector.i(73329)
        recorder.setRecordBGM(bgmPath, audioStartTimeUs, bgmVolume, recordVolume)
        MethodCollector.o(73329)
    }

    fun concat(): Array<String>? {
        MethodCollector.i(73326)
        return recorder.concat().apply {
            MethodCollector.o(73326)
        }
    }

    fun deleteLastFrag() {
        MethodCollector.i(73318)
        recorder.deleteLastFrag()
        MethodCollector.o(73318)
    }

    fun enableAudio(bEnableAudio: Boolean) {
        MethodCollector.i(73328)
        recorder.enableAudio(bEnableAudio)
        MethodCollector.o(73328)
    }

    /**
     * Enabled with bgmOnly turns on only BGM-to-mp4, and enabled without bgmOnly turns on only
     * plain mp4. Disabled turns both off, so the two switches are never on together.
     */
    fun configureRecordingMp4(recordingMp4Enabled: Boolean, bgmOnly: Boolean) {
        MethodCollector.i(73325)
        // 开启录制背景音的开关
        recorder.enableRecordBGMToMp4((recordingMp4Enabled && bgmOnly))
        // 开启录制mp4的开关
        recorder.enableRecordingMp4((recordingMp4Enabled && !bgmOnly))
        Logger.d("RecordInnerSupplier",
            "enableRecordBGMToMp4: ${recordingMp4Enabled && bgmOnly}")
        Logger.d("RecordInnerSupplier",
            "enableRecordingMp4: ${recordingMp4Enabled && !bgmOnly}")
        MethodCollector.o(73325)
    }

    fun genConcatSegmentVideoPath() {
        MethodCollector.i(73321)
        // With a null resManager nothing is generated, and getConcatSegmentVideoPath returns null.
        recorder.resManager?.genConcatSegmentVideoPath()
        MethodCollector.o(73321)
    }

    fun getConcatSegmentVideoPath(): String? {
        MethodCollector.i(73322)
        return recorder.resManager?.concatSegmentVideoPath.apply {
            MethodCollector.o(73322)
        }
    }

    fun getRecordedVideoPaths(): Array<String>? {
        MethodCollector.i(73324)
        return recorder.recordedVideoPaths.apply {
            MethodCollector.o(73324)
        }
    }

    override fun getSegmentFrameTimeUS(): Long {
        MethodCollector.i(73323)
        return recorder.segmentFrameTimeUS.apply {
            MethodCollector.o(73323)
        }
    }

    override fun setVideoEncodeRotation(degree: VERecorder.VERotation) {
        MethodCollector.i(73327)
        recorder.setVideoEncodeRotation(degree)
        MethodCollector.o(73327)
    }

    fun setWaterMark(veWatermarkParam: VEWatermarkParam?) {
        MethodCollector.i(73317)
        // Passing null only disables the watermark. A non-null parameter enables it and is then
        // applied.
        recorder.enableWaterMark(veWatermarkParam != null)
        veWatermarkParam?.let {
            recorder.setWaterMark(it)
        }
        MethodCollector.o(73317)
    }

    /**
     * The recorder's int result for the given speed is passed back unchanged.
     */
    override fun startRecord(speed: Float): Int {
        MethodCollector.i(73319)
        return recorder.startRecord(speed).apply { MethodCollector.o(73319) }
    }

    override fun stopRecordAsync(listener: VEListener.VECallListener) {
        MethodCollector.i(73320)
        recorder.stopRecordAsync(listener)
        MethodCollector.o(73320)
    }

    companion object
}
