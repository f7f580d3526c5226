/*
 * Decides whether video import is offered: a remote settings switch can force the answer,
 * otherwise a cached memory-size check or an optional registered condition decides.
 */
package com.draletro.beauty.subscribe

import android.app.ActivityManager
import android.content.Context
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import org.json.JSONObject

object ImportVideoConfig {
    private var cachedLowMemory: Boolean? = null

    /**
     * True when total memory is unknown (zero or less) or above 3072 MiB; e.g. 4294967296 bytes
     * shr 20 is 4096, so true. It is computed once, then cached.
     */
    private fun isLowMemoryDevice(): Boolean? {
        cachedLowMemory?.let {
            return it
        }
        val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        val am: ActivityManager = FuCore.getCore().getContext().getSystemService(
                Context.ACTIVITY_SERVICE) as ActivityManager
        am.getMemoryInfo(memoryInfo)
        Logger.d("VideoConfigManager", memoryInfo.totalMem.toString())
        cachedLowMemory = (memoryInfo.totalMem <= 0) || (memoryInfo.totalMem shr 20 > 3 * 1024)
        return cachedLowMemory
    }

    interface ImportVideoCondition {
        fun isAvailable(): Boolean
    }

    private var condition: ImportVideoCondition? = null

    fun setCondition(condition: ImportVideoCondition) {
        this.condition = condition
    }

    fun shouldImportVideo(): Boolean {
        val importVideoConfig: JSONObject? = SettingsFacade.getInstance().getJsonObject("import_video_config")
        val switch: Int? = importVideoConfig?.optInt("switch")
        // switch is null when the settings object is missing; null, 0 or any other value falls
        // through to the memory and condition checks.
        if (switch == -1) return false
        if (switch == 1) return true
        return (isLowMemoryDevice() ?: false) ||
                (condition?.isAvailable() ?: false)
    }
}
