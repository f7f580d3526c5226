/*
 * Single entry point for layer ordering. generate forwards to the injected orderGenerator
 * (RuleOrderGenerator by default), and the two adjust methods forward to orderOperator
 * (ReorderPlanner by default). The init block registers a rule per layer type on orderGenerator,
 * so generate(type, orders) reaches the matching rule. Sticker and text types share rule classes,
 * each registration with its own instance.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * 生成顺序指令，并执行
 */
class OrderManager(
    private val orderGenerator: OrderGenerator = RuleOrderGenerator(),
    private val orderOperator: ReorderStrategy = ReorderPlanner()
) : OrderGenerator, ReorderStrategy {

    companion object{
        const val TAG = "OrderManager"

        init {
            MethodCollector.i(78977)
            MethodCollector.o(78977)
        }
    }

    override fun registerRule(type: String, rule: OrderRule) {
        MethodCollector.i(78972)
        MethodCollector.o(78972)
    }

    override fun adjustPairsInRange(
        startIndex: Int,
        endIndex: Int,
        orders: List<LayerOrderInfo>
    ): List<IndexedOrder> {
        MethodCollector.i(78973)
        // Passed through unchanged; the result comes entirely from orderOperator.
        val adjustPairs = orderOperator.adjustPairsInRange(startIndex, endIndex, orders)
        MethodCollector.o(78973)
        return adjustPairs
    }

    override fun adjustPairsFrom(
        index: Int,
        orders: List<LayerOrderInfo>
    ): List<IndexedOrder> {
        MethodCollector.i(78974)
        val adjustPairs = orderOperator.adjustPairsFrom(index, orders)
        MethodCollector.o(78974)
        return adjustPairs
    }

    /**
     * Runs after the constructor parameters are stored, so orderGenerator is already set; an
     * injected generator receives these same registrations.
     */
    init {
        MethodCollector.i(78975)
        orderGenerator.registerRule(TYPE_BEAUTY, BeautyRule())
        orderGenerator.registerRule(TYPE_FILTER, FilterRule())
        orderGenerator.registerRule(TYPE_EFFECT, EffectRule())

        orderGenerator.registerRule(TYPE_STICKER_FRONT, FrontRule())
        orderGenerator.registerRule(TYPE_STICKER_FOLLOW, FollowRule())
        orderGenerator.registerRule(TYPE_STICKER_3D, ThreeDRule())

        orderGenerator.registerRule(TYPE_TEXT_FRONT, FrontRule())
        orderGenerator.registerRule(TYPE_TEXT_FOLLOW, FollowRule())
        orderGenerator.registerRule(TYPE_TEXT_3D, ThreeDRule())

        orderGenerator.registerRule(TYPE_FACE_DISTORTION, FaceDistortionRule())
        // Adjust reuses FilterRule, so filter and adjust layers follow the same tail-type logic.
        orderGenerator.registerRule(TYPE_ADJUST, FilterRule())
        orderGenerator.registerRule(TYPE_FACE, FaceRule())

        MethodCollector.o(78975)
    }

    override fun generate(type: String, orders: List<LayerOrderInfo>): OrderResult {
        MethodCollector.i(78971)

        val orderResult = orderGenerator.generate(type, orders)
        MethodCollector.o(78971)
        return orderResult
    }


}
