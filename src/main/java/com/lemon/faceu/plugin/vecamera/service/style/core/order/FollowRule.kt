/*
 * Places a follow sticker or text layer using only the first index layers. If a front sticker or
 * front text layer is among them, getResultAfter anchors at the highest such index. Otherwise
 * computeInsertIndex picks the anchor for getMoveResult.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.containsType
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getMoveResult
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getResultAfter
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.lastIndexOfType

/**
 * 随道具走的类型(文本 素材包特效)
 */
class FollowRule() : StickerTextRule() {

    private val frontTypes = listOf(TYPE_STICKER_FRONT, TYPE_TEXT_FRONT)


    override fun generate(orders: List<LayerOrderInfo>, index: Int): OrderResult {
        MethodCollector.i(78953)
        // Requires 0 <= index <= orders.size; indices in this prefix equal the indices in orders.
        val inputOrders = orders.subList(0, index)

        //多个同时存在时 找图层最上层的
        val needAddBeforeIndex = frontIndex(inputOrders)

        val orderResult = if (needAddBeforeIndex != -1) {
            getResultAfter(needAddBeforeIndex, orders)
        } else {
            val resultInsertedIndex = computeInsertIndex(inputOrders)
            getMoveResult(resultInsertedIndex, orders)
        }
        MethodCollector.o(78953)
        return orderResult
    }

    /**
     * 找到图层最上层的前置端挂件索引，没有则返回 -1
     */
    fun frontIndex(orders: List<LayerOrderInfo>): Int {
        MethodCollector.i(78954)
        val orderResult = frontTypes.filter { type ->
            containsType(type, orders)
        }.maxByOrNull {
            // With sticker-front last at 2 and text-front last at 5, text-front wins and 5 is
            // returned; if neither front type is present, the result is -1.
            lastIndexOfType(it, orders)
        }?.run {
            lastIndexOfType(this, orders)
        } ?: -1
        MethodCollector.o(78954)
        return orderResult
    }
}
