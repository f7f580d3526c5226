/*
 * Bundles the camera session and an optional model session, and exposes the camera session's style
 * engine. It also provides default bar values and a helper that writes new order values into
 * features by index.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import com.lemon.faceu.plugin.vecamera.service.style.core.order.IndexedOrder
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature

/**
 * 创作者模式处理器的上下文
 */
data class CreatorContext(
    val cameraHandler: HandlerSession,
    val modelHandler: HandlerSession?
) {
    /** 当前（相机）会话及其样式引擎 */
    fun currentSession(): HandlerSession = cameraHandler

    /**
     * Throws IllegalStateException with this message when the camera session returns no engine.
     */
    fun styleManager() = checkNotNull(cameraHandler.getEngine()) { "the camera session has no style engine" }

    companion object {
        const val KEY_INTERNAL_FILTER = "_internal_filter"
        const val KEY_INTERNAL_MAKEUP = "_internal_makeup"
        /**
         * Default slider values of the internal filter and makeup bars; both share 0.8.
         */
        val barValueMap = mapOf(
            KEY_INTERNAL_FILTER to 0.8,
            KEY_INTERNAL_MAKEUP to 0.8
        )

        fun barDefaults() = barValueMap

        fun defaultValueMap() = barValueMap

        /**
         * Indices outside the list are skipped; if two entries share an index, the later one wins.
         */
        fun applyAdjustedOrders(features: List<StyleFeature>, adjustedOrders: List<IndexedOrder>) {
            adjustedOrders.forEach { adjusted ->
                features.getOrNull(adjusted.indexOfInput)?.order = adjusted.newOrder
            }
        }

        fun applyOrders(features: List<StyleFeature>, adjustedOrders: List<IndexedOrder>) =
            applyAdjustedOrders(features, adjustedOrders)
    }
}
