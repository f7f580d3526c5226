/*
 * Returns a new random UUID string inside a MethodCollector span.
 */
package com.lemon.faceu.plugin.vecamera.service.style.telemetry

import com.bytedance.frameworks.apm.trace.MethodCollector
import java.util.UUID

object UuidGenerator {
    fun newUuid(): String {
        MethodCollector.i(79637)
        // apply ends the span after the string is built.
        return UUID.randomUUID().toString().apply {
            MethodCollector.o(79637)
        }
    }
}
