/*
 * Reads the device's available and total memory through ActivityManager and reports both in
 * megabytes as a JSON event, sending nothing if the read fails.
 */
package com.draletro.beauty.monitor2

import android.app.ActivityManager
import android.content.Context
import com.draletro.beauty.report2.EventReporter
import org.json.JSONObject

/**
 * 上报内存状态信息
 */
class RamInfoReporter(private val context: Context) {

    /**
     * @return <availableMb to totalMb>
     */
    private fun readMemoryInfo(): Pair<Long, Long>? {
        return try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(info)
            // Integer division by 1024 × 1024 truncates, so 3,221,225,471 bytes reports as 3071
            // MB.
            info.availMem / 1048576L to info.totalMem / 1048576L
        } catch (e: Throwable) {
            null
        }
    }

    fun reportRamInfo() {
        val memoryInfo = readMemoryInfo()
        if (memoryInfo != null) {
            val json = JSONObject()
            json.put("available_memory", memoryInfo.first)
            json.put("total_memory", memoryInfo.second)
            EventReporter.reportJsonEvent("user_ram_info",json)
        }
    }
}
