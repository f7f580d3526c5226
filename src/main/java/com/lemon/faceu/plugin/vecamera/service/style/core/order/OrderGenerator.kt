/*
 * Registers an OrderRule per layer type and generates placements by type.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

interface OrderGenerator {

    fun registerRule(type: String, rule: OrderRule)

    fun generate(type: String, orders: List<LayerOrderInfo>): OrderResult
}
