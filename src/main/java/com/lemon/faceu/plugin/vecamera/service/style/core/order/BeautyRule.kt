/*
 * Places a new beauty layer (registered for TYPE_BEAUTY). It goes beside an existing beauty layer
 * if there is one, else after the last face-distortion layer, else after the last layer. Only the
 * branch with a beauty layer past index 0 builds its OrderResult here; the other branches get
 * theirs from OrderUtil.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.containsType
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getResultAfter
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getTailResultAfter
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.indexOfType
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.lastIndexOfType
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.shiftOrders

class BeautyRule : OrderRule {
    /**
     * 只添加美颜顺序
     */
    override fun generate(orders: List<LayerOrderInfo>): OrderResult {
        MethodCollector.i(78962)

        val orderResult = if (containsType(TYPE_BEAUTY, orders)) {
                val beautyIndex = indexOfType(TYPE_BEAUTY, orders)
                val insertIndex = if (beautyIndex > 0) {
                    val adjustPairs = shiftOrders(0, beautyIndex, OrderConfig.getGroupSize(), orders)
                    // The new layer reuses the order of the layer just before the existing beauty
                    // layer and lands at the beauty layer's index. For example, beautyIndex 3
                    // takes orders[2].order, and shiftOrders is given the range 0..3 and group
                    // size 100 for the adjusted pairs.
                    OrderResult(orders[beautyIndex - 1].order, adjustPairs, beautyIndex)
                } else {
                    // At index 0 there is no earlier layer, so this branch keeps
                    // orders[beautyIndex - 1] from reading index -1.
                    getTailResultAfter(beautyIndex, orders)
                }
                insertIndex
            } else if (containsType(TYPE_FACE_DISTORTION, orders)) {
                //美颜不存在，那么存在瘦脸呢  瘦脸之后添加美颜
                val faceDistortionIndex = lastIndexOfType(TYPE_FACE_DISTORTION, orders)
                val orderResult = getTailResultAfter(faceDistortionIndex, orders)
                orderResult
            } else {
                //直接加到最后
                getResultAfter(orders.size - 1, orders)
            }
        MethodCollector.o(78962)
        return orderResult

    }
}
