package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import com.lemon.faceu.plugin.vecamera.service.style.core.order.IndexedOrder
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature

/**
 * 创作者模式处理器的上下文
 */
data class CreatorContext(
    val cameraHandlerContext: HandlerContext,
    val childHandlerContext: HandlerContext?
) {
    companion object {
        const val KEY_INTERNAL_FILTER = "_internal_filter"
        const val KEY_INTERNAL_MAKEUP = "_internal_makeup"
        /**
         * Both internal keys share the weight 0.8.
         */
        val internalWeights = mapOf(
            KEY_INTERNAL_FILTER to 0.8,
            KEY_INTERNAL_MAKEUP to 0.8
        )

        /**
         * Changes features in place. Out-of-range inputIndex entries are skipped, and a later
         * entry for the same index wins.
         */
        fun applyAdjustedOrders(features: List<StyleFeature>, adjustedOrders: List<IndexedOrder>) {
            adjustedOrders.forEach { adjusted ->
                features.getOrNull(adjusted.inputIndex)?.order = adjusted.newOrder
            }
        }
    }
}
