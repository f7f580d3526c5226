/*
 * Keeps the camera's runtime values as observable values: recording, audio, segment, long-video
 * flag, sizes and effect selection. longVideo and continueRecording are read-only aliases of
 * readyFlag.
 */
package com.bytedance.corecamera.state

import com.bytedance.corecamera.state.RecordBgm as VideoSegment
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.vesdk.VESize
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 相机运行时状态合集类
 */
class CameraRuntimeState {

    private val frameIndex = ObservableValue(0)

    val recordingActive = ObservableValue(AtomicBoolean(false))

    val audioEnabled = ObservableValue(AtomicBoolean(true))

    val videoSegment: ObservableValue<VideoSegment> = ObservableValue(VideoSegment(null, 3, "", 0, 0))

    /** 是否为长视频拍摄 */
    val readyFlag = ObservableValue(false)

    /** The name the sidebar reads the long-video flag under. */
    val longVideo: ObservableValue<Boolean>
        get() = readyFlag

    /** 背景音乐被关闭时为 true，录制时据此决定是否把 BGM 录进视频 */
    val musicFlag = ObservableValue(AtomicBoolean(false))

    /** The name the recorder reads the long-video flag under: a long video's segments carry on one recording. */
    val continueRecording: ObservableValue<Boolean>
        get() = readyFlag

    val currentSize = ObservableValue(VESize(0, 0))

    private val previewSizeHolder = ObservableValue(VESize(0, 0))
    /**
     * Read-only from outside: callers get the private holder but cannot replace it.
     */
    val previewSize: ObservableValue<VESize>
        get() = previewSizeHolder

    val targetSize = ObservableValue(VESize(0, 0))

    /**
     * 当前选中的滤镜、美颜、贴纸
     */
    val effectHolder = ObservableValue(EffectSelection())

    /**
     * currentSize, previewSizeHolder and targetSize are left out, so resetAll does not reach them.
     * The aliases need no entry because readyFlag is listed.
     */
    private val allStates: List<ObservableValue<*>> = listOf(
        frameIndex,
        recordingActive,
        audioEnabled,
        videoSegment,
        readyFlag, effectHolder, musicFlag
    )

    fun resetAll() {
        MethodCollector.i(73395)
        allStates.forEach {
            it.clearObservers()
        }
        MethodCollector.o(73395)
    }

    private val maxPixelCount = 1166400

    /**
     * Compares width times height with maxPixelCount inclusively: 1280 by 720 is 921600 and gives
     * false, while 1920 by 1080 is 2073600 and gives true.
     */
    fun isPixelCountExceeded(): Boolean {
        MethodCollector.i(73394)
        val size = currentSize.value
        val exceeded = (size.width * size.height) >= maxPixelCount
        MethodCollector.o(73394)
        return exceeded
    }
}
