/*
 * Converts VEPreviewRadio values into an integer camera constant and a report string, and turns an
 * integer camera ratio into its report string by resolving it through CameraConfigFactory first.
 */
package com.bytedance.corecamera.camera.basic

import com.bytedance.corecamera.util.CameraConfigFactory
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.vesdk.VEPreviewRadio

/**
 * 画面比例转换。
 */
fun VEPreviewRadio.toUlikeCameraConstant(): Int {
    MethodCollector.i(72631)
    val toUlikeCameraConstant = when(this) {
        VEPreviewRadio.RADIO_FULL -> 0
        VEPreviewRadio.RADIO_3_4 -> 1
        VEPreviewRadio.RADIO_1_1 -> 2
        VEPreviewRadio.RADIO_9_16 -> 3
        // RADIO_1_1 and RADIO_ROUND both map to 2, so after this conversion the round ratio cannot
        // be told apart from 1:1.
        VEPreviewRadio.RADIO_ROUND -> 2
        else -> 1
    }
    MethodCollector.o(72631)
    return toUlikeCameraConstant
}

/**
 * 相机比例数字转为上报常量。
 */
fun getReportRatio(cameraRatio: Int, needEasyCapture: Boolean = false): String {
    MethodCollector.i(72633)
    val toReportValue = CameraConfigFactory.getPreviewRadio(cameraRatio, needEasyCapture)
        .toReportValue()
    MethodCollector.o(72633)
    return toReportValue
}

/**
 * 上报比例转换。
 */
fun VEPreviewRadio.toReportValue(): String {
    MethodCollector.i(72632)
    // This when has no else branch, so adding a constant to VEPreviewRadio stops this from
    // compiling until the new constant is mapped here.
    val toReportValue = when (this) {
        VEPreviewRadio.RADIO_FULL -> "full"
        VEPreviewRadio.RADIO_3_4 -> "3:4"
        VEPreviewRadio.RADIO_1_1 -> "1:1"
        VEPreviewRadio.RADIO_9_16 -> "9:16"
        VEPreviewRadio.RADIO_ROUND -> "circle"
    }
    MethodCollector.o(72632)
    return toReportValue
}
