/*
 * Plans layer moves in a LayerOrderInfo list as IndexedOrder updates. A move hands the existing
 * order values of the affected positions around among them. adjustPairsInRange moves either the
 * whole beauty block, with a faceDistortion right before it, or a single layer whose target is
 * pushed out of that block. adjustPairsFrom raises every layer after the beauty block.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

class ReorderPlanner : ReorderStrategy {

    /**
     * dst must lie outside start..end; a dst before the block goes to shiftUp, one after it to
     * shiftDown.
     */
    private fun planMove(start: Int, end: Int, dst: Int, orders: List<LayerOrderInfo>): List<IndexedOrder> {
        if (start <= dst && end >= dst) {
            throw IllegalArgumentException("error: dst in start..end!!")
        }
        return if (start > dst) {
            shiftUp(start, end, dst, orders)
        } else {
            shiftDown(start, end, dst, orders)
        }
    }

    // Moves the block start..end in front of dst: the block takes the orders from dst on,
    // the displaced layers take the orders that follow them.
    private fun shiftUp(start: Int, end: Int, dst: Int, orders: List<LayerOrderInfo>): List<IndexedOrder> {
        if (start <= dst && end >= dst) {
            throw IllegalArgumentException("error: dst in start..end!!")
        }
        if (dst >= start) {
            throw IllegalArgumentException("error: dst bigger equal than start!!")
        }
        var n = end - start + 1
        val reordered = mutableListOf<IndexedOrder>()
        // Example start 3, end 4, dst 1: positions 3 and 4 get the orders of 1 and 2, then 1 and 2
        // get those of 3 and 4, so each position in dst..end appears once.
        for ((idx, i) in (start..end).withIndex()) {
            reordered.add(IndexedOrder(i, orders[dst + idx].order))
        }

        for (i in dst until start) {
            reordered.add(IndexedOrder(i, orders[i + n].order))
        }
        return reordered
    }

    // Moves the block start..end behind dst: the block takes the orders ending at dst,
    // the layers after the block take the orders from start on.
    private fun shiftDown(start: Int, end: Int, dst: Int, orders: List<LayerOrderInfo>): List<IndexedOrder> {
        if (start <= dst && end >= dst) {
            throw IllegalArgumentException("error: dst in start..end!!")
        }
        if (dst <= end) {
            throw IllegalArgumentException("error: dst les equal than end!!")
        }
        val reordered = mutableListOf<IndexedOrder>()
        // Example start 1, end 2, dst 4: position 2 gets the order of 4, 1 that of 3, then 3 and 4
        // get those of 1 and 2.
        for (i in end downTo start) {
            val orderIdx = dst - (end - i)
            reordered.add(IndexedOrder(i, orders[orderIdx].order))
        }

        for (i in end + 1..dst) {
            val orderIdx = start + i - (end + 1)
            reordered.add(IndexedOrder(i, orders[orderIdx].order))
        }
        return reordered
    }

    /**
     * Moves the layer at start to end; an end inside the beauty block, counting a faceDistortion
     * before it, is pushed past the block when moving to higher indices and to its front
     * otherwise. With no beauty layer the move is direct.
     */
    private fun planWithinBeautyRange(start: Int, end: Int, orders: List<LayerOrderInfo>): List<IndexedOrder> {
        val beautyIdx = OrderUtil.indexOfType("beauty", orders)
        val lastBeautyIdx = OrderUtil.lastIndexOfType("beauty", orders)
        var overrideStart = beautyIdx
        // A face distortion layer right before the beauty block counts as part of it.
        val beautyLeftLayer = if (overrideStart - 1 >= 0) {
            orders[overrideStart - 1].type
        } else {
            null
        }
        if (beautyLeftLayer == "faceDistortion") {
            overrideStart--
        }

        return if (overrideStart > end || lastBeautyIdx < end) {
            planMoveRange(start, end, orders)
        } else {
            planMoveRange(start, if (end >= start) lastBeautyIdx else overrideStart, orders)
        }
    }

    private fun planMoveRange(start: Int, end: Int, orders: List<LayerOrderInfo>): List<IndexedOrder> {
        // start equal to end reaches planUpward and throws.
        return if (start > end) {
            planDownward(start, end, orders)
        } else {
            planUpward(start, end, orders)
        }
    }

    private fun planDownward(start: Int, end: Int, orders: List<LayerOrderInfo>): List<IndexedOrder> {
        if (start <= end) {
            throw IllegalArgumentException("error: src less equal than dst!!")
        }
        return shiftUp(start, start, end, orders)
    }

    private fun planUpward(start: Int, end: Int, orders: List<LayerOrderInfo>): List<IndexedOrder> {
        if (start >= end) {
            throw IllegalArgumentException("error: scr bigger equal than dst!!")
        }
        return shiftDown(start, start, end, orders)
    }

    /**
     * Moves the beauty block, with a faceDistortion right before it, to start; a start inside the
     * block throws in planMove.
     */
    private fun planBeautyShift(start: Int, orders: List<LayerOrderInfo>): List<IndexedOrder> {
        val beginIdx = OrderUtil.indexOfType("beauty", orders)
        val endIdx = OrderUtil.lastIndexOfType("beauty", orders)
        var beautyStart = beginIdx
        val beautyLeftLayer = if (beautyStart - 1 >= 0) {
            orders[beautyStart - 1].type
        } else {
            null
        }
        if (beautyLeftLayer == "faceDistortion") {
            beautyStart -= 1
        }
        return planMove(beautyStart, endIdx, start, orders)
    }

    override fun adjustPairsInRange(start: Int, end: Int, orders: List<LayerOrderInfo>): List<IndexedOrder> {
        // start must be a valid position; when it is the first beauty layer, end is the target for
        // the whole block.
        return if (orders.size <= start || start < 0) {
            throw IllegalArgumentException()
        } else {
            if (start == OrderUtil.indexOfType("beauty", orders)) {
                planBeautyShift(end, orders)
            } else {
                planWithinBeautyRange(start, end, orders)
            }
        }
    }

    override fun adjustPairsFrom(index: Int, orders: List<LayerOrderInfo>): List<IndexedOrder> {
        return if (orders[index].type == "beauty") {
            val firstBeautyIdx = OrderUtil.indexOfType("beauty", orders)
            val lastBeautyIdx = OrderUtil.lastIndexOfType("beauty", orders)
            // Later layers are raised by the span from first to last beauty, so beauty at 1 and 3
            // raises them by 3.
            val movedList = OrderUtil.shiftOrders(lastBeautyIdx + 1, orders.size, lastBeautyIdx - firstBeautyIdx + 1, orders).toMutableList()

            val lastFaceIdx = OrderUtil.lastIndexOfType("faceDistortion", orders)
            if (lastFaceIdx != -1) {
                // The last faceDistortion takes the unraised order of the last layer; after the
                // block, it also has an earlier shifted entry.
                movedList.add(IndexedOrder(lastFaceIdx, orders.last().order))
            }
            movedList
        } else {
            emptyList()
        }
    }
}
