/*
 * Passes FuCore's context to DataCenter.init on each push event. AppCreateInitTask.init registers
 * this callback in every process.
 */
package com.draletro.beauty.data

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.lite.push.PushCallbackRegistry
import com.lemon.faceu.common.core.FuCore

class AppPushCallback : PushCallbackRegistry.Callback {
    override fun onPushEvent() {
        MethodCollector.i(91200)
        DataCenter.init(FuCore.getCore().context)

        MethodCollector.o(91200)
    }
}
