/*
 * Pairs a position in the input layer list with the order value that layer should take;
 * OrderResult carries a list of these. Both fields drive equals and hashCode, while toString
 * prints the pair as AdjustedOrderPair.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector

class IndexedOrder(val indexOfInput: Int, val newOrder: Int) {

    override fun toString(): String {
        MethodCollector.i(78946)
        val _string = StringBuilder().run {
            append("AdjustedOrderPair(")
            append("indexOfInput=$indexOfInput, ")
            append("newOrder=$newOrder")
            append(')')
            toString()
        }
        MethodCollector.o(78946)
        return _string
    }

    override fun hashCode(): Int {
        // (2, 300) hashes to 362.
        return 31 * indexOfInput + newOrder
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is IndexedOrder &&
            indexOfInput == other.indexOfInput &&
            newOrder == other.newOrder
    }
}
