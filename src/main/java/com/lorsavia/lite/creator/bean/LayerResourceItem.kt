package com.lorsavia.lite.creator.bean

import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import java.io.Serializable

/**
 * 可以理解为layer的包装
 */
class LayerResourceItem(
    val layer: Layer,
    var alpha: Float,
    var xPosition: Float,
    var yPosition: Float = 0.6f,
    var scale: Float = 0.8f,
    var resourceId: Long = -1L,
    var displayName: String = "",
    var categoryName: String = "",
    var duration: Long = -1L,
    var mixType: Int = -1,
    var artistId: Long = -1L,
) : Serializable
