/*
 * Wraps one b_2 tracer per named scene. create is the only way to build an instance, and start and
 * stop forward to the tracer, which is built from the scene and false.
 */
package com.lemon.faceu.common.trace

import com.bytedance.apm.trace.b.b_2
import com.bytedance.frameworks.apm.trace.MethodCollector

class SceneTracer private constructor(@JvmField val scene: String) {
    /**
     * Lazy, so the tracer is built on the first start or stop call rather than at construction.
     */
    private val tracer: b_2 by lazy {
        createTracer()
    }

    private fun createTracer(): b_2 {
        MethodCollector.i(77683)
        val newTracer = b_2(scene, false)
        MethodCollector.o(77683)
        return newTracer
    }

    fun start() {
        MethodCollector.i(77685)
        tracer.start()
        MethodCollector.o(77685)
    }

    fun stop() {
        MethodCollector.i(77686)
        tracer.stop()
        MethodCollector.o(77686)
    }

    companion object Factory {
        fun create(scene: String): SceneTracer {
            MethodCollector.i(77681)
            var tracer = SceneTracer(scene)
            MethodCollector.o(77681)
            return tracer
        }
    }
}
