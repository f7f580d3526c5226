/*
 * Places a 3D sticker or text layer using the first index layers. A 3D tail there anchors
 * getMoveResult at findStartOfTrailingTypes over both 3D types. An empty prefix moves from 0.
 * Otherwise computeInsertIndex gives the anchor for getResultAfter, not getMoveResult as in
 * FrontRule.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.findStartOfTrailingTypes
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getMoveResult
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getResultAfter
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.isEmpty
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.lastIndexOfAnyType

/**
 * 3D道具和文本
 */
class ThreeDRule : StickerTextRule() {

    override fun generate(orders: List<LayerOrderInfo>, index: Int): OrderResult {
        MethodCollector.i(78950)
        val inputOrders = orders.subList(0, index)

        val metaTypes = listOf(TYPE_STICKER_3D, TYPE_TEXT_3D)
        // 1. 如果当前层级最后一个是 3d 道具，移动 3d 道具到最上层
        val lastTypeIsMeta = metaTypes.contains(getLastType(inputOrders))
        if (lastTypeIsMeta) {
            val lastIndex = lastIndexOfAnyType(metaTypes, inputOrders)
            // lastIndex comes from the prefix, but the search runs on the full orders; prefix
            // indices equal the indices in orders.
            val fromIndex = findStartOfTrailingTypes(lastIndex, metaTypes, orders)
            val orderResult = getMoveResult(fromIndex, orders)
            MethodCollector.o(78950)
            return orderResult
        }


        // 2. 如果当前层级没有 3d 道具：
        if (isEmpty(inputOrders)) {
            // Index 0 gives an empty prefix, which is handled here before computeInsertIndex sees
            // it.
            val orderResult = getMoveResult(0, orders)
            MethodCollector.o(78950)
            return orderResult

        }

        val resultInsertedIndex = computeInsertIndex(inputOrders)


        val orderResult = getResultAfter(resultInsertedIndex, orders)
        MethodCollector.o(78950)
        return orderResult
    }
}
