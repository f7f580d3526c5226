/*
 * Places a face-distortion layer. If a beauty layer exists, getMoveResult is anchored at the
 * beauty index; otherwise getResultAfter is given the last index.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.containsType
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getMoveResult
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getResultAfter
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.indexOfType

class FaceDistortionRule : OrderRule {
    override fun generate(orders: List<LayerOrderInfo>): OrderResult {
        MethodCollector.i(78948)
        val orderResult = if (containsType(TYPE_BEAUTY, orders)) {
            val beautyIndex = indexOfType(TYPE_BEAUTY, orders)
            getMoveResult(beautyIndex, orders)
        }else{
            // Unlike FaceRule, no empty check comes before this, so an empty list passes -1 here.
            getResultAfter(orders.size - 1, orders)
        }
        MethodCollector.o(78948)
        return orderResult
    }
}
