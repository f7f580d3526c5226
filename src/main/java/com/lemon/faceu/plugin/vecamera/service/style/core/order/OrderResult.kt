/*
 * Carries one rule's answer: the order for the new layer, the IndexedOrder pairs that change
 * existing layers, and the list position the new layer takes (0 when a builder leaves it out).
 * BeautyRule builds one directly; the other rules get theirs from OrderUtil.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector

//Result 操作后的新的顺序

class OrderResult(
    val generateOrder: Int, //最新的顺序，
    val adjustedOrderPairs: List<IndexedOrder>, //图层影响的那些顺序，
    val insertedIndex: Int = 0,

) {

    init {
        MethodCollector.i(78957)
        MethodCollector.o(78957)
    }

    override fun toString(): String {
        MethodCollector.i(78959)
        val _string = StringBuilder().run {
            append("GeneratedOrderWithAdjustedOrderPair(")
            append("generateOrder=")
            append(generateOrder)
            append(", ")
            append("adjustedOrderPairs=")
            append(adjustedOrderPairs)
            append(", ")
            append("insertedIndex=")
            append(insertedIndex)
            append(")")
            toString()
        }
        MethodCollector.o(78959)
        return _string
    }


    override fun hashCode(): Int {
        MethodCollector.i(78960)
        var result = generateOrder
        // The list hash depends on each IndexedOrder's hash, so results with equal pairs hash
        // alike. For example, generateOrder 7, pairs hash p and insertedIndex 2 give 31 * (31 * 7
        // + p) + 2.
        result = 31 * result + adjustedOrderPairs.hashCode()
        result = 31 * result + insertedIndex
        MethodCollector.o(78960)
        return result
    }

    override fun equals(other: Any?): Boolean {
        MethodCollector.i(78961)
        val _boolean = this === other || other is OrderResult &&
            generateOrder == other.generateOrder &&
            adjustedOrderPairs == other.adjustedOrderPairs &&
            insertedIndex == other.insertedIndex
        MethodCollector.o(78961)
        return _boolean

    }
}
