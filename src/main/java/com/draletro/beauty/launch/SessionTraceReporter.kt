/*
 * Sends session start and end events that carry one shared trace id, generated once per process
 * when the object is first used.
 */
package com.draletro.beauty.launch

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.report2.EventReporter
import com.ss.android.ugc.effectmanager.common.utils.StringHashUtil
import java.util.UUID

object SessionTraceReporter {

    /**
     * Hash of the current time in milliseconds concatenated with a random UUID string, computed
     * once at object init.
     */
    private val TRACE_ID =
        StringHashUtil.hash(java.lang.String.valueOf(System.currentTimeMillis()) + UUID.randomUUID())

    /**
     * A single map instance is passed to both events, so start and end report the same trace_id.
     */
    private val traceParams = object : HashMap<String, String>() {
        init {
            put("trace_id", TRACE_ID)
        }
    }

    fun reportSessionStart() {
        MethodCollector.i(91382)
        EventReporter.report("session_start", traceParams)
        MethodCollector.o(91382)
    }

    fun reportSessionEnd() {
        MethodCollector.i(91383)
        EventReporter.report("session_end", traceParams)
        MethodCollector.o(91383)
    }
}
