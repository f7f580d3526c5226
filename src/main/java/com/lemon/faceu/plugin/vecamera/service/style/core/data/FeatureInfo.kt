package com.lemon.faceu.plugin.vecamera.service.style.core.data

import android.graphics.PointF
import android.util.SizeF
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

/**
 * 要加到风格引擎里的一个图层：素材路径、所属图层和初始参数。大小与位置分模特图和相机预览两套，
 * 没有给出时按 0 处理
 */
class FeatureInfo(
    val path: String,
    val layer: Layer,
    val isMutable: Boolean = true,
    val featureType: String = "",
    val extraInfo: String = ""
) {
    var modelSize: SizeF? = null
    var previewSize: SizeF? = null
    var modelPosition: PointF? = null
    var cameraPosition: PointF? = null
    var capture: Boolean = true
    var enabled: Boolean = true
    var alpha: Float = 1.0f
    var mirror: Boolean = false
    var rotation: Float = 0.0f
    var textParam: String = ""
}
