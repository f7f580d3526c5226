/*
 * Computes order values for putting a layer into a list of LayerOrderInfo entries, each with a
 * type string and an integer order, and looks entries up by type. The move and tail methods return
 * an OrderResult built from the new layer's order, the IndexedOrder updates for layers before the
 * insertion point, and an index in which beauty layers count once and faceDistortion layers not at
 * all. The updates come from shiftOrders, raising each order by OrderConfig.getGroupSize(). The
 * object holds no state.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

object OrderUtil {

    private fun countFaceDistortion(orders: List<LayerOrderInfo>): Int {
        return orders.count { it.type == "faceDistortion" }
    }

    private fun countBeauty(orders: List<LayerOrderInfo>): Int {
        return orders.count { it.type == "beauty" }
    }

    /**
     * Layers before realIndex are raised by the group size g and the new layer takes the old order
     * of the layer just before it; orders 10, 20, 30 at index 2 give updates (0, 10+g), (1, 20+g)
     * and new order 20.
     */
    private fun computeResult(index: Int, orders: List<LayerOrderInfo>): OrderResult {
        // An index past the end is clamped, so it means appending.
        val realIndex = index.coerceAtMost(orders.size)
        val beautyBefore = countBeautyBefore(realIndex, orders)

        // For the offset below, types beauty, beauty, beauty, sticker at index 4 give 4 - 2 - 0 =
        // 2.
        val faceDistCount = countFaceDistortionBefore(realIndex, orders)

        // Beauty layers before the index count as one, face distortion layers not at all.
        val offsetIndex = if (beautyBefore > 1) {
            realIndex - (beautyBefore - 1)
        } else {
            realIndex
        } - faceDistCount

        if (orders.isEmpty()) {
            return defaultResult(orders)
        } else if (realIndex == 0) {
            return OrderResult(orders.first().order + OrderConfig.getGroupSize(), ArrayList(), offsetIndex)
        } else {
            // A list holding only one faceDistortion layer is treated as empty: the new order sits
            // one group above it and nothing moves.
            return if (faceDistCount == 1 && orders.size == 1) {
                OrderResult(orders.first().order + OrderConfig.getGroupSize(), ArrayList(), offsetIndex)
            } else if (beautyBefore == 0 && faceDistCount == 1) {
                val reorders = shiftOrders(0, orders.size - 1, OrderConfig.getGroupSize(), orders)
                OrderResult(orders[orders.size - 2].order, reorders, offsetIndex)
            } else {
                val reorders = shiftOrders(0, realIndex, OrderConfig.getGroupSize(), orders)
                OrderResult(orders[realIndex - 1].order, reorders, offsetIndex)
            }
        }
    }

    private fun countBeautyBefore(index: Int, orders: List<LayerOrderInfo>): Int {
        return if (index > orders.size) {
            countBeauty(orders)
        } else {
            orders.subList(0, index).count { it.type == "beauty" }
        }
    }

    private fun countFaceDistortionBefore(index: Int, orders: List<LayerOrderInfo>): Int {
        return if (index <= orders.size) {
            orders.subList(0, index).count { it.type == "faceDistortion" }
        } else {
            countFaceDistortion(orders)
        }
    }

    /**
     * Finds where the unbroken run of the given types ending just before index begins; types a, b
     * with layers x, a, b at index 3 give 1, and it gives 0 when every earlier layer matches or
     * index is 0.
     */
    fun findStartOfTrailingTypes(index: Int, types: List<String>, orders: List<LayerOrderInfo>): Int {
        if (index == 0) {
            return 0
        } else {
            for (i in index - 1 downTo 0) {
                if (types.contains(orders[i].type).not()) {
                    return i + 1
                }
            }
            return 0
        }
    }

    /**
     * end is exclusive, so start >= end gives an empty list.
     */
    fun shiftOrders(start: Int, end: Int, offset: Int, orders: List<LayerOrderInfo>): List<IndexedOrder> {
        val reorders = mutableListOf<IndexedOrder>()
        for (i in start until end) {
            reorders.add(IndexedOrder(i, orders[i].order + offset))
        }
        return reorders.toList()
    }

    /**
     * Skips one trailing faceDistortion; the list must not be empty and needs two entries when it
     * ends with a faceDistortion.
     */
    fun getTailType(orders: List<LayerOrderInfo>): String {
        return if (orders.last().type == "faceDistortion") {
            orders[orders.size - 2].type
        } else {
            orders.last().type
        }
    }

    /**
     * A lone faceDistortion layer gets a layer one group above it; otherwise the first order is
     * the group size itself.
     */
    fun defaultResult(orders: List<LayerOrderInfo>): OrderResult {
        if (orders.size == 1 && orders.first().type == "faceDistortion") {
            return OrderResult(orders.first().order + OrderConfig.getGroupSize(), ArrayList(), 0)
        } else {
            return OrderResult(OrderConfig.getGroupSize(), emptyList(), 0)
        }
    }

    fun isEmpty(orders: List<LayerOrderInfo>): Boolean {
        if (orders.size == 1 && orders.first().type == "faceDistortion") {
            return true
        } else {
            return orders.isEmpty()
        }
    }

    fun lastIndexOfAnyType(types: List<String>, orders: List<LayerOrderInfo>): Int {
        return orders.indexOfLast {
            types.contains(it.type)
        }
    }

    /**
     * Negative indices are rejected here; indices past the end are clamped later.
     */
    fun getMoveResult(index: Int, orders: List<LayerOrderInfo>): OrderResult {
        if (index < 0) {
            throw IllegalArgumentException("Orders: index can't less than 0")
        }
        return computeResult(index, orders)
    }

    fun containsAnyType(types: List<String>, orders: List<LayerOrderInfo>): Boolean {
        orders.forEach {
            if (types.contains(it.type)) {
                return true
            }
        }
        return false
    }

    fun getResultAfter(index: Int, orders: List<LayerOrderInfo>): OrderResult {
        return getMoveResult(index + 1, orders)
    }

    /**
     * Same placement as computeResult without its faceDistortion cases: layers before realIndex
     * are always raised.
     */
    fun computeTailResult(index: Int, orders: List<LayerOrderInfo>): OrderResult {
        val realIndex = index.coerceAtMost(orders.size)
        val beautyBefore = countBeautyBefore(realIndex, orders)

        val offsetIndex = if (beautyBefore > 1) {
            realIndex - (beautyBefore - 1)
        } else {
            realIndex
        } - countFaceDistortionBefore(realIndex, orders)

        if (orders.isEmpty()) {
            return defaultResult(orders)
        } else if (realIndex == 0) {
            return OrderResult(orders.first().order + OrderConfig.getGroupSize(), ArrayList(), 0)
        }
        val reorders = shiftOrders(0, realIndex, OrderConfig.getGroupSize(), orders)
        return OrderResult(orders[realIndex - 1].order, reorders, offsetIndex)
    }

    fun getTailResultAfter(index: Int, orders: List<LayerOrderInfo>): OrderResult {
        return computeTailResult(index + 1, orders)
    }

    fun indexOfType(type: String, orders: List<LayerOrderInfo>): Int {
        return orders.indexOfFirst {
            it.type == type
        }
    }

    fun lastIndexOfType(type: String, orders: List<LayerOrderInfo>): Int {
        return orders.indexOfLast {
            it.type == type
        }
    }

    fun containsType(type: String, orders: List<LayerOrderInfo>): Boolean {
        orders.forEach {
            if (it.type == type) {
                return true
            }
        }
        return false
    }
}
