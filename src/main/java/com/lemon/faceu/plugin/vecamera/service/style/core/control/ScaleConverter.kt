/*
 * Converts between slider values, slider indices and scale factors, and scales a size by a slider
 * value.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.control

import android.graphics.PointF
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftPanelTypes

object ScaleConverter {
    /** 滑条值转换为缩放系数 */
    fun sliderToScale(value: Float) = (-9 / (-9 + 0.1 * (value - 50))).toFloat()

    /** 滑条中心刻度 */
    const val SLIDER_CENTER = 50

    /** 缩放值与滑条刻度互相转换，相差中心刻度 */
    fun toSliderIndex(scale: Float): Int = (scale + SLIDER_CENTER).toInt()
    /**
     * Because toSliderIndex truncates, a scale of 0.9 gives index 50, and fromSliderIndex(50)
     * gives 0.
     */
    fun fromSliderIndex(index: Int): Float = (index - SLIDER_CENTER).toFloat()

    /**
     * 按滑条值缩放尺寸，值为 NaN 时原样返回
     */
    fun scalePoint(sizeF: PointF, sliderValue: Float): PointF {
        if (sliderValue.isNaN()) return sizeF

        // The slider value is centered on zero here, so 0 maps to 50 and scale 1, and 10 maps to
        // 60 and -9/(-9+1) = 1.125.
        val scale = sliderToScale(sliderValue + SLIDER_CENTER)
        return PointF(
            sizeF.x * scale,
            sizeF.y * scale
        )
    }

    fun isStickerTypeSupported(stickerType: String): Boolean {
        return stickerType in DraftPanelTypes.followTypes
    }
}
