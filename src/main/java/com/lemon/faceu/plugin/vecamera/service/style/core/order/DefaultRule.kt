package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getResultAfter

class DefaultRule : OrderRule {
    /**
     * Passing orders.size puts the new layer after every existing one. RuleOrderGenerator falls back to
     * this rule for any type with no registered rule.
     */
    override fun generate(orders: List<LayerOrderInfo>): OrderResult {
        MethodCollector.i(78947)
        val orderResult = getResultAfter(orders.size, orders)
        MethodCollector.o(78947)
        return orderResult
    }
}
