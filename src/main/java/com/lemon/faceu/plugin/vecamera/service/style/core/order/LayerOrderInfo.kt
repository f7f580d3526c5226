/*
 * Describes one existing layer as a type plus an order value. Rules scan lists of these by type to
 * find anchors, and read order to derive the new layer's order, as BeautyRule does with
 * orders[beautyIndex - 1].order. Equality and hashCode combine both fields.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector

//LayerOrderInfo 图层顺序信息
class LayerOrderInfo(
    val type: String,//图层类型 一个图层只会有一个类型
    val order: Int //依赖于该图层的顺序
) {
    init {
        MethodCollector.i(78963)
        MethodCollector.o(78963)
    }

    override fun toString(): String {
        MethodCollector.i(78964)
        val _string =  StringBuilder().run {
            append("Order(")
            append("type=")
            append(type)
            append(", ")
            append("order=")
            append(order)
            append(')')
            toString()
        }
        MethodCollector.o(78964)
        return _string
    }


    override fun hashCode(): Int {
        MethodCollector.i(78965)
        var result = type.hashCode()
        // A type hash h with order 5 gives 31 * h + 5, consistent with equals comparing both
        // fields.
        result = 31 * result + order
        MethodCollector.o(78965)
        return result
    }

    override fun equals(other: Any?): Boolean {
        MethodCollector.i(78966)
        val _boolean= this === other || other is LayerOrderInfo &&
            type == other.type &&
            order == other.order
        MethodCollector.o(78966)
        return _boolean
    }
}
