/*
 * Places an effect layer (registered for TYPE_EFFECT) by always calling getMoveResult from index
 * 0, whatever the current layers are.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getMoveResult

class EffectRule : OrderRule {
    override fun generate(orders: List<LayerOrderInfo>): OrderResult {
        MethodCollector.i(78949)
        val orderResult = getMoveResult(0, orders)
        MethodCollector.o(78949)
        return orderResult
    }
}
