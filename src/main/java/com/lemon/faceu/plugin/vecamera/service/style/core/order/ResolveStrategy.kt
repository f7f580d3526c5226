package com.lemon.faceu.plugin.vecamera.service.style.core.order

/**
 * 按现有图层（从下到上）决定新图层的顺序
 */
interface ResolveStrategy {
    fun generate(orders: MutableList<LayerOrderInfo>): OrderResult
}
