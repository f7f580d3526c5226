package com.draletro.beauty.applog

import android.content.Context
import com.lm.components.report.ReportManager

/**
 * Hands the analytics log (AppLog, through ReportManager) the app's common parameters at app
 * start: the channel, the log cache folder and the debug state; the server device id follows
 * whenever it is known.
 */
object AppLogInit {

    @JvmStatic
    fun init(context: Context, channel: String, cacheDir: String, debugState: String, deviceId: String?) {
        ReportManager.putCommonParams(
            mutableMapOf("channel" to channel, "log_cache_dir" to cacheDir, "debug_state" to debugState),
            false
        )
        setDeviceId(deviceId)
    }

    /**
     * An id the server has not handed out yet (null or empty) leaves the last one in place.
     */
    @JvmStatic
    fun setDeviceId(deviceId: String?) {
        if (deviceId.isNullOrEmpty()) {
            return
        }
        ReportManager.putCommonParams(mutableMapOf("device_id" to deviceId), false)
    }
}
