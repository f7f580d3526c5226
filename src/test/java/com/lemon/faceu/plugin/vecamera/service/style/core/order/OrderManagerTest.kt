package com.lemon.faceu.plugin.vecamera.service.style.core.order

import org.junit.Assert.assertEquals
import org.junit.Test

class OrderManagerTest {

    private fun layers(vararg layers: Pair<String, Int>) = layers.map { LayerOrderInfo(it.first, it.second) }

    private fun assertResult(expectedOrder: Int, expectedIndex: Int, expectedShifts: List<IndexedOrder>, result: OrderResult) {
        assertEquals(expectedOrder, result.generateOrder)
        assertEquals(expectedIndex, result.insertedIndex)
        assertEquals(expectedShifts, result.adjustedOrderPairs)
    }

    @Test
    fun newBeautyTakesTheSlotBelowTheFirstBeautyAndShiftsTheLayersUnderIt() {
        val orders = layers("filter" to 400, "adjust" to 300, "beauty" to 200, "stickerFront" to 100)
        val result = OrderManager().generate(TYPE_BEAUTY, orders)
        assertResult(300, 2, listOf(IndexedOrder(0, 500), IndexedOrder(1, 400)), result)
    }

    @Test
    fun filterGoesBelowTheWholeTrailingFilterAdjustRun() {
        val orders = layers("beauty" to 300, "filter" to 200, "adjust" to 100)
        val result = OrderManager().generate(TYPE_FILTER, orders)
        assertResult(300, 1, listOf(IndexedOrder(0, 400)), result)
    }

    @Test
    fun typesWithoutRuleAreAppendedAfterEveryLayer() {
        val orders = layers("beauty" to 200, "filter" to 100)
        val result = OrderManager().generate("music", orders)
        assertResult(100, 2, listOf(IndexedOrder(0, 300), IndexedOrder(1, 200)), result)
    }

    @Test
    fun aLoneFaceDistortionLayerCountsAsEmpty() {
        val result = OrderManager().generate(TYPE_FILTER, layers("faceDistortion" to 100))
        assertResult(200, 0, emptyList(), result)
    }
}
