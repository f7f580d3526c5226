/*
 * Places a filter layer and, through OrderManager's second registration, an adjust layer, choosing
 * the anchor from the tail type of the current list. A filter or adjust tail anchors getMoveResult
 * at findStartOfTrailingTypes over both types. A beauty tail anchors at a face, face-distortion or
 * beauty layer, in that priority. Other tails use the last index. Empty lists go to defaultResult
 * before any index is computed.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.defaultResult
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.findStartOfTrailingTypes
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getMoveResult
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getResultAfter
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.getTailType
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.indexOfType
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.isEmpty
import com.lemon.faceu.plugin.vecamera.service.style.core.order.OrderUtil.lastIndexOfType

class FilterRule : OrderRule {
    override fun generate(orders: List<LayerOrderInfo>): OrderResult {
        MethodCollector.i(78952)
        if (isEmpty(orders)) {
            //为空直接添加
            val orderResult = defaultResult(orders)
            MethodCollector.o(78952)
            return orderResult
        }
        // The FILTER and ADJUST branches both pass this pair, so either tail type yields the same
        // anchor.
        val filterAndAdjust = listOf(TYPE_FILTER, TYPE_ADJUST)
        val lastType = getTailType(orders)
        val orderResult = when (lastType) {
            TYPE_FILTER -> {
                val fromIndex = findStartOfTrailingTypes(orders.size - 1, filterAndAdjust, orders)
                getMoveResult(fromIndex, orders)
            }
            TYPE_BEAUTY -> {
                val beautyIndex = indexOfType(TYPE_BEAUTY, orders)
                //美颜前是不是有瘦脸 有瘦脸放到瘦脸之后
                val faceDistortionIndex = indexOfType(TYPE_FACE_DISTORTION, orders)
                // fromIndex is only used when no face layer exists; the face branch below
                // overrides it.
                val fromIndex = if (faceDistortionIndex != -1) {
                    faceDistortionIndex
                } else {
                    beautyIndex
                }
                val faceIndex = indexOfType(TYPE_FACE, orders)

                // 面部挂件在美颜前直接移动到美颜的下方
                if (faceIndex != -1) {
                    // A face layer wins over face distortion and beauty: for [FACE_DISTORTION,
                    // FACE, BEAUTY] this moves from index 1, not 0.
                    getMoveResult(faceIndex, orders)
                } else {
                    getMoveResult(fromIndex, orders)
                }

            }
            TYPE_FACE_DISTORTION -> {
                // A face-distortion tail always anchors at the last index.
                getMoveResult(orders.size - 1, orders)
            }
            TYPE_FACE -> {
                // Reuses lastType, which equals TYPE_FACE in this branch.
                val faceIndex = lastIndexOfType(lastType, orders)
                getMoveResult(faceIndex, orders)
            }
            TYPE_ADJUST -> {
                // 和滤镜一起计算末尾的滤镜/调节区间
                val fromIndex = findStartOfTrailingTypes(orders.size - 1, filterAndAdjust, orders)
                getMoveResult(fromIndex, orders)
            }
            else -> {
                //直接加到最后
                val orderResult = getResultAfter(orders.size - 1, orders)
                orderResult
            }


        }
        MethodCollector.o(78952)
        return orderResult
    }
}
