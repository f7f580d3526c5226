/*
 * Maps each layer type to the OrderRule registered for it. In generate, it runs that rule on the
 * orders, falling back to one shared DefaultRule.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * 生成顺序结果
 */
class RuleOrderGenerator : OrderGenerator {

    private val rules: LinkedHashMap<String, OrderRule> = linkedMapOf<String, OrderRule>()

    /**
     * One instance serves every unregistered type.
     */
    private val defaultRule = DefaultRule()

    init {
        MethodCollector.i(78970)
        MethodCollector.o(78970)
    }

    override fun registerRule(type: String, rule: OrderRule) {
        MethodCollector.i(78969)
        // A second registration for the same type replaces the first.
        rules[type] = rule
        MethodCollector.o(78969)
    }

    override fun generate(
        type: String,
        orders: List<LayerOrderInfo>
    ): OrderResult {
        MethodCollector.i(78968)
        // Unregistered types use DefaultRule, which appends after all layers.
        val rule = rules[type] ?: defaultRule
        val orderResult = rule.generate(orders)
        MethodCollector.o(78968)
        return orderResult
    }
}
