package com.lemon.faceu.plugin.vecamera.service.style.core.data

import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

/**
 * 透传信息
 *
 */
data class ApplyInfo(
    val layer:Layer,
    var effectValueBars:List<EffectValueBar>,
    var defaultValueMap:Map<String,Int>,
    var isGenerateLayer: Boolean = false,
    var insertedIndex: Int = 0
)
