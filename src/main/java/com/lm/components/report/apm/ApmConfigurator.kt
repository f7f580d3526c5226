/*
 * Adjusts the APM header: applies environment arguments, updates the device id and reads per-type
 * log switches, each method inside a MethodCollector.i/o pair.
 */
package com.lm.components.report.apm

import com.bytedance.apm.c_2
import com.bytedance.apm.internal.ApmDelegate
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.report2.SlardarManager

class ApmConfigurator {

    fun applyEnvArguments(envArguments: MutableMap<String, String>, rewrite: Boolean) {
        MethodCollector.i(4417)
        // Before Slardar has started, the whole map goes to SlardarManager.setCommonParams, and o
        // is called before the early return.
        if (!SlardarManager.isStarted()) {
            SlardarManager.setCommonParams(envArguments)
            MethodCollector.o(4417)
            return
        }

        val header = c_2.getHeader()
        envArguments.forEach { (key, value) ->
            when (header.opt(key)) {
                null -> c_2.aE(key, value)
                else -> if (rewrite) c_2.aE(key, value)
            }
        }
        MethodCollector.o(4417)
    }

    fun setDeviceId(deviceId: String) {
        MethodCollector.i(4419)
        val header = c_2.getHeader()
        // Writes only when the stored value differs; a missing entry reads as a different value,
        // so it gets written.
        if (header.optString("device_id") != deviceId) {
            header.put("device_id", deviceId)
        }
        MethodCollector.o(4419)
    }

    fun getLogTypeSwitch(type: String): Boolean {
        MethodCollector.i(4418)
        val apmDelegate = ApmDelegate.rB()
        val logTypeSwitch = apmDelegate.getLogTypeSwitch(type)
        MethodCollector.o(4418)
        return logTypeSwitch
    }
}
