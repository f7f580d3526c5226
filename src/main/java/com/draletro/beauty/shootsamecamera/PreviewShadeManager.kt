package com.draletro.beauty.shootsamecamera

import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.ss.android.vesdk.VEPreviewRadio

/**
 * Description: 预览界面遮罩管理
 */
class PreviewShadeManager {

    interface ShadeRule {
        fun apply(ratioAreaBottom: Int, previewRatio: VEPreviewRadio)
    }

    /**
     * Rules are applied in the order they were added, and all of them get the same arguments.
     */
    val rules = mutableListOf<ShadeRule>()

    fun addRule(rule: PreviewShadeManager.ShadeRule) {
        MethodCollector.i(90231)
        rules += rule
        MethodCollector.o(90231)
    }

    fun applyPreviewRatio(ratio: VEPreviewRadio) {
        MethodCollector.i(90230)
        // The area bottom is read on the UI thread when the rules run, not at the moment this is
        // called.
        UiThreadUtils.runOnUiThread {
            MethodCollector.i(90234)
            for (rule in rules) {
                rule.apply(CameraShadeView.getRatioAreaBottom(), ratio)
            }
            MethodCollector.o(90234)
        }
        MethodCollector.o(90230)
    }
}
