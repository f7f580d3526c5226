/*
 * Collects UI fps and JVM heap usage on a single background thread and delivers a formatted status
 * string through StatusCallback; enable reflects a settings flag.
 */
package com.draletro.beauty.mc.preview.panel.module.style.monitor

import com.bytedance.corecamera.util.FpsReporter
import com.lemon.faceu.common.core.FuCore
import com.lm.components.utils.SettingsStore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object PerformanceMonitor {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * 根据配置状态判断
     */
    private val enableState: Lazy<Boolean> = lazyOf(
        SettingsStore.queryValue(
            FuCore.getCore().context,
            "beauty_key_open_style_test"
        ) == "true"
    )

    fun requestStatus(sysStatusCallback: StatusCallback) {
        executor.submit(StatusTask(sysStatusCallback))
    }

    val fps: Int
        get() = FpsReporter.getInstance().drawFps

    val memoryUsage: String
        get() {
            return try {
                val runtime = Runtime.getRuntime()
                // Used heap in megabytes, truncated: 200 MB total minus 50.5 MB free gives 149 M.
                val usage = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024
                "$usage M"
            } catch (e: Throwable) {
                "unknown"
            }
        }

    val enable: Boolean
        get() = enableState.value


    interface StatusCallback {
        fun onStatus(message: String)
    }
}
