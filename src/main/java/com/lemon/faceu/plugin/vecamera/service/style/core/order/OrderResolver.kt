/*
 * Resolves an OrderResult from a list of layer order infos. generate looks only at the layers
 * before the first face layer, else before the first beauty layer, else at the whole list. Inside
 * that prefix, any text or priority type sends the work to createDefault. Otherwise the last
 * effect, then the first filter or adjust, then index 0 is handed to OrderUtil.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftPanelTypes

open class OrderResolver : ResolveStrategy {
    /**
     * Built once per instance: text types first, then priority types. Later changes to
     * DraftPanelTypes's lists are not seen here.
     */
    private val allowedTypes = mutableListOf<String>().apply { addAll(DraftPanelTypes.getTextTypes()); addAll(DraftPanelTypes.getPriorityTypes()) }

    override fun generate(orders: MutableList<LayerOrderInfo>): OrderResult {
        return when {
            OrderUtil.containsType("face", orders) -> pickForPrefix(orders, OrderUtil.indexOfType("face", orders))
            OrderUtil.containsType("beauty", orders) -> pickForPrefix(orders, OrderUtil.indexOfType("beauty", orders))
            else -> pickForPrefix(orders, orders.size)
        }
    }

    // Resolves the result from the layers placed before index `end`.
    private fun pickForPrefix(list: MutableList<LayerOrderInfo>, end: Int): OrderResult {
        // subList is a view over list, so end must lie in 0..list.size.
        val prefix = list.subList(0, end)
        return when {
            // Checked first, so an allowed type in the prefix wins even when an effect or filter
            // also precedes end.
            prefix.any { isAllowedType(it.type) } -> createDefault(list, end)
            OrderUtil.containsType("effect", prefix) -> OrderUtil.getResultAfter(OrderUtil.lastIndexOfType("effect", prefix), list)
            OrderUtil.containsAnyType(listOf("filter","adjust"), prefix) -> {
                val firstIndex = prefix.indexOfFirst { it.type in listOf("filter","adjust") }
                OrderUtil.getMoveResult(firstIndex, list)
            }
            else -> OrderUtil.getMoveResult(0, list)
        }
    }

    private fun isAllowedType(type: String) = type in allowedTypes

    fun minPriorityIndex(orders: List<LayerOrderInfo>): Int {
        // Returns the smallest first-occurrence index among allowed types present, or 0 when none
        // is present, the same value as a real match at index 0.
        return allowedTypes.filter { OrderUtil.containsType(it, orders) }
            .minByOrNull { OrderUtil.indexOfType(it, orders) }
            ?.let { OrderUtil.indexOfType(it, orders) } ?: 0
    }

    fun maxPriorityIndex(orders: List<LayerOrderInfo>): Int {
        return allowedTypes.filter { OrderUtil.containsType(it, orders) }
            .maxByOrNull { OrderUtil.lastIndexOfType(it, orders) }
            ?.let { OrderUtil.lastIndexOfType(it, orders) } ?: 0
    }

    /**
     * Returns the allowed type whose last occurrence is latest, or an empty string when none is
     * present; ties go to the type listed earlier in allowedTypes.
     */
    fun maxPriorityItem(orders: List<LayerOrderInfo>): String {
        return allowedTypes.filter { OrderUtil.containsType(it, orders) }
            .maxByOrNull { OrderUtil.lastIndexOfType(it, orders) } ?: ""
    }

    open fun createDefault(orders: List<LayerOrderInfo>, end: Int) = OrderResult(0, mutableListOf())
}
