package com.lemon.faceu.plugin.vecamera.service.style.core.order

/**
 * 生成顺序内容
 */
interface ReorderStrategy {
    /**
     * 区间调整
     */
    fun adjustPairsInRange(startIndex:Int,endIndex:Int,inputOrders: List<LayerOrderInfo>): List<IndexedOrder>

    /**
     * 从某个index到结束
     */
    fun adjustPairsFrom(index: Int,inputOrders: List<LayerOrderInfo>): List<IndexedOrder>

}
