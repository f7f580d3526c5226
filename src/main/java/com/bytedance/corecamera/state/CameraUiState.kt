package com.bytedance.corecamera.state

import android.graphics.RectF
import com.ss.android.vesdk.VEPreviewRadio

/**
 * 相机界面状态：前后摄、预览比例和区域取自相机状态变量，其余是界面自己的开关
 */
class CameraUiState(private val fields: CameraStateFields) {
    val frontCamera: ObservableValue2<Boolean>
        get() = fields.frontFacingFlag

    val previewRadio: ObservableValue2<VEPreviewRadio>
        get() = fields.previewRadio

    val previewRect: ObservableValue2<RectF>
        get() = fields.previewRect

    /** 高清拍摄开关 */
    val highQualityCapture: ObservableValue2<Boolean> = ObservableValue2(false)

    /** 按当前配置同步的高画质拍摄标记 */
    val captureFlag: ObservableValue2<Boolean> = ObservableValue2(false)

    val primaryToggle: ObservableValue2<Boolean> = ObservableValue2(false)

    val secondaryToggle: ObservableValue2<Boolean> = ObservableValue2(false)
}
