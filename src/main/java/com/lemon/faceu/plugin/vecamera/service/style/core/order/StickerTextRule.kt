package com.lemon.faceu.plugin.vecamera.service.style.core.order

/**
 * 贴纸与文本的排序规则：OrderResolver 先看脸部挂件、美颜之前的图层，其中有贴纸或文本时交给子类按
 * 这段前缀的长度定位，否则按特效、滤镜的位置放置
 */
abstract class StickerTextRule : OrderRule {

    private val resolver = object : OrderResolver() {
        override fun createDefault(orders: List<LayerOrderInfo>, end: Int): OrderResult = generate(orders, end)
    }

    /**
     * orders 的前 index 个是要考虑的现有图层
     */
    abstract fun generate(orders: List<LayerOrderInfo>, index: Int): OrderResult

    override fun generate(orders: List<LayerOrderInfo>): OrderResult = resolver.generate(orders.toMutableList())

    /**
     * 最上层的贴纸或文本的类型，没有时为空串
     */
    fun getLastType(orders: List<LayerOrderInfo>): String = resolver.maxPriorityItem(orders)

    /**
     * 新图层的定位点：最上层的贴纸或文本所在位置
     */
    fun computeInsertIndex(orders: List<LayerOrderInfo>): Int = resolver.maxPriorityIndex(orders)
}
