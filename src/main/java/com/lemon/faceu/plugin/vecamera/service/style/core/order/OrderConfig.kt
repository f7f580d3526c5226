/*
 * Holds the fixed group size 100 that BeautyRule passes to shiftOrders for the layers before
 * beauty.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.order

import com.bytedance.frameworks.apm.trace.MethodCollector

object OrderConfig {
    fun getGroupSize() = GROUP_SIZE

    /**
     * 每个group默认存在100个order
     */
    private const val GROUP_SIZE = 100

    init {
        MethodCollector.i(78967)
        MethodCollector.o(78967)
    }
}
