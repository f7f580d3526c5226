/*
 * Reports the system night-mode setting once: a stored flag blocks later reports, and it is set
 * only after an on or off value has been sent.
 */
package com.draletro.beauty.monitor2

import android.content.Context
import android.content.res.Configuration
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.report2.EventReporter

/**
 * 检查夜间模式并统计
 */
class NightModeReporter(private val context: Context) {

    companion object {
        private const val FLAG_KEY_NODE_MODE = "key.report.node.mode"
    }

    private fun getUiMode(): Int {
        val configuration = context.resources.configuration
        // Keeps only the night bits, so other uiMode bits cannot affect the match.
        return configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    private fun isReportEnabled(): Boolean {
        // 非 0 表示已经上报过了
        return SysConfigStorage.getInstance().getInt(FLAG_KEY_NODE_MODE, 0) == 0
    }

    fun reportNightMode() {
        if (!isReportEnabled()) return
        val mode = when (getUiMode()) {
            Configuration.UI_MODE_NIGHT_YES -> "on"
            Configuration.UI_MODE_NIGHT_NO -> "off"
            else -> "undefine"
        }
        // An undefined night state returns before the flag is stored, so a later call can try
        // again.
        if (mode == "undefine") return
        EventReporter.reportMapEvent("night_mode", mapOf("switch" to mode))
        SysConfigStorage.getInstance().setInt(FLAG_KEY_NODE_MODE, 1)
    }
}
