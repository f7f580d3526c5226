/*
 * Places a front sticker or text layer: computeInsertIndex on the first index layers gives the
 * anchor that getMoveResult applies to the full list.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getMoveResult

/**
 * 前置端挂件
 */
class FrontRule : StickerTextRule() {

    override fun generate(orders: List<LayerOrderInfo>, index: Int): OrderResult {
        MethodCollector.i(78956)
        val inputOrders = orders.subList(0, index)
        val resultInsertedIndex = computeInsertIndex(inputOrders)
        val orderResult = getMoveResult(resultInsertedIndex, orders)
        MethodCollector.o(78956)
        return orderResult
    }
}
