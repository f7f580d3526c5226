/*
 * Forwards APM reports to the SDK: errors go to a_2.a, while traces, SLA metrics, common logs and
 * custom events go to b_2 methods. Each method brackets its call with a MethodCollector.i/o pair
 * under its own id. The trace, SLA and log methods drop any Throwable from the SDK, so they never
 * throw to the caller. reportError and monitorEvent let exceptions through.
 */
package com.lm.components.report.apm

import com.bytedance.apm.b_2
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.services.apm.api.a_2
import org.json.JSONObject

/**
 * apm 上报能力，转发到三方实现
 */
class ApmReporter {

    /**
     * 上报异常
     */
    fun reportError(code: Int, throwable: Throwable?, message: String?, upload: Boolean) {
        // An exception from a_2.a reaches the caller, and MethodCollector.o is then skipped.
        MethodCollector.i(4416)
        a_2.a(code, throwable, message, upload)
        MethodCollector.o(4416)
    }

    /**
     * 上报trace信息
     */
    fun reportTrace(
        duration: Long,
        sendTime: Long,
        sendUrl: String,
        sendIp: String,
        traceCode: String,
        status: Int,
        flag: Int,
        extJson: JSONObject
    ) {
        MethodCollector.i(4412)
        // Any Throwable from the SDK is dropped here, so reportTrace never throws and o always
        // runs.
        try {
            b_2.a(
                duration,
                sendTime,
                sendUrl,
                sendIp,
                traceCode,
                status,
                extJson
            )
        } catch (ignored: Throwable) {
        }
        MethodCollector.o(4412)
    }

    /**
     * 上报sla指标
     */
    fun reportSla(
        duration: Long,
        sendTime: Long,
        sendUrl: String,
        sendIp: String,
        traceCode: String,
        status: Int,
        flag: Int,
        extJson: JSONObject
    ) {
        MethodCollector.i(4413)
        try {
            // Same handling as reportTrace, but the values go to b_2.monitorSLA.
            b_2.monitorSLA(
                duration,
                sendTime,
                sendUrl,
                sendIp,
                traceCode,
                status,
                extJson
            )
        } catch (ignored: Throwable) {
        }
        MethodCollector.o(4413)
    }

    /**
     * 上报日志类数据
     */
    fun monitorLogSend(type: String, logJson: JSONObject) {
        MethodCollector.i(4414)
        try {
            // Failures are dropped here too, so o always runs.
            b_2.monitorCommonLog(type, logJson)
        } catch (ignored: Throwable) {
        }
        MethodCollector.o(4414)
    }

    /**
     * 上报自定义事件
     */
    fun monitorEvent(eventName: String?, metric: JSONObject?, category: JSONObject?, extra: JSONObject?) {
        MethodCollector.i(4415)
        // Unlike the trace, SLA and log methods, this call is not wrapped in a catch.
        b_2.monitorEvent(eventName, metric, category, extra)
        MethodCollector.o(4415)
    }

}
