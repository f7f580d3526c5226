/*
 * Holds one layer's editable display state, storable with Java serialization.
 */
package com.lorsavia.lite.creator.bean

import com.lorsavia.lite.creator.core.geometry.TextParam
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import java.io.Serializable

/**
 * Callers must pass layer, alpha and offsetX; resourceId, startTime and mixType default to -1.
 */
class LayerItemBean(
    val layer: Layer,
    var alpha: Float,
    var offsetX: Float,
    var offsetY: Float = 0.6f,
    var scale: Float = 0.8f,
    var resourceId: Long = -1L,
    var displayName: String = "",
    var categoryName: String = "",
    var startTime: Long = -1L,
    var mixType: Int = -1,
    var textParam: TextParam = TextParam()
) : Serializable
