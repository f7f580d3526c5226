/*
 * Contract for selecting layers from a mutable list within startIndex and endIndex bounds.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.validator

import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

/**
 * Layer的过滤器。
 * 定义Layer的范围。
 */
interface LayerRangeFilter {
    val startIndex: Int
    val endIndex: Int
    fun filter(layers: MutableList<Layer>): List<Layer>
}
