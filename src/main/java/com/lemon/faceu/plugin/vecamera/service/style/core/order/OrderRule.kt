/*
 * Given the current layers, returns where a new layer goes.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

interface OrderRule {

    fun generate(orders: List<LayerOrderInfo>): OrderResult

}
