/*
 * Holds a clipping rectangle and an original size, defaulting to an empty rect and zero size.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

import android.graphics.RectF
import android.util.SizeF

data class FloatWindowRect(
    val clipRect: RectF = RectF(),    //裁剪区域
    val originSize: SizeF = SizeF(0f, 0f)    //原始尺寸
) {

    override fun toString(): String {
        return "ModelInfo(clipRect=$clipRect, originSize=$originSize)"
    }
}
