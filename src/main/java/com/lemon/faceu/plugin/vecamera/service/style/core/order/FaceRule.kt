/*
 * Places a face layer (registered for TYPE_FACE) with the same beauty-anchored branching as
 * FaceDistortionRule, plus an up-front empty check that hands empty lists to defaultResult.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.containsType
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.defaultResult
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getMoveResult
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getResultAfter
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.indexOfType
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.isEmpty

class FaceRule : OrderRule {
    /**
     * 有美颜时按美颜位置添加，否则加到最后
     */
    override fun generate(orders: List<LayerOrderInfo>): OrderResult {
        MethodCollector.i(78951)

        if (isEmpty(orders)) {
            //为空直接添加
            val orderResult = defaultResult(orders)
            // The early return calls MethodCollector.o first, so every i call stays paired with an
            // o.
            MethodCollector.o(78951)
            return orderResult
        }

        val orderResult = if (containsType(TYPE_BEAUTY, orders)) {
            val beautyIndex = indexOfType(TYPE_BEAUTY, orders)
            getMoveResult(beautyIndex, orders)
        }else{
            // The list is non-empty here, so orders.size - 1 is a real index: four layers give 3.
            getResultAfter(orders.size - 1, orders)
        }



        MethodCollector.o(78951)
        return orderResult
    }

}
