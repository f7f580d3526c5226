package com.bytedance.corecamera.camera.basic

import com.ss.android.vesdk.VEPreviewRadio

/**
 * 预览比例与界面比例值的对应，是 CameraConfigFactory.getPreviewRadio 的反向：全屏 0、3:4 1、
 * 1:1 2、9:16 3；圆形同 1:1 为 2（圆形由相机 id 5 区分）
 */
object PreviewRadioMapper {
    fun toRatioValue(radio: VEPreviewRadio): Int {
        return when (radio) {
            VEPreviewRadio.RADIO_FULL -> 0
            VEPreviewRadio.RADIO_3_4 -> 1
            VEPreviewRadio.RADIO_1_1 -> 2
            VEPreviewRadio.RADIO_9_16 -> 3
            VEPreviewRadio.RADIO_ROUND -> 2
            else -> 1
        }
    }
}
