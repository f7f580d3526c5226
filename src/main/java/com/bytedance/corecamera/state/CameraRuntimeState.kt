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

    val recordingFlag = ObservableValue(AtomicBoolean(false))

    val pausedFlag = ObservableValue(AtomicBoolean(true))

    val renderState: ObservableValue<VideoSegment> = ObservableValue(VideoSegment(null, 3, "", 0, 0))

    val readyFlag = ObservableValue(false)

    val currentSize = ObservableValue(VESize(0, 0))

    private val previewSizeHolder = ObservableValue(VESize(0, 0))
    val previewSize: ObservableValue<VESize>
        get() = previewSizeHolder

    val targetSize = ObservableValue(VESize(0, 0))

    /**
     * 当前选中的滤镜、美颜、贴纸
     */
    val effectHolder = ObservableValue(EffectSelection())

    /**
     * currentSize, previewSize and targetSize are not listed, so resetAll keeps their observers.
     */
    private val allStates: List<ObservableValue<*>> = listOf(
        frameIndex,
        recordingFlag,
        pausedFlag,
        renderState,
        readyFlag, effectHolder
    )

    fun resetAll() {
        MethodCollector.i(73395)
        allStates.forEach {
            it.clearObservers()
        }
        MethodCollector.o(73395)
    }

    /**
     * Inclusive limit. For example, 1080×1080 = 1166400 counts as exceeded, while 1280×720 =
     * 921600 does not.
     */
    private val maxPixelCount = 1166400

    fun isPixelCountExceeded(): Boolean {
        MethodCollector.i(73394)
        val size = currentSize.value
        // A size not yet set stays 0×0, which gives 0 and so false.
        val exceeded = (size.width * size.height) >= maxPixelCount
        MethodCollector.o(73394)
        return exceeded
    }
}
