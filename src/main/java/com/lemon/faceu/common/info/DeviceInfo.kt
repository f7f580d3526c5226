package com.lemon.faceu.common.info

import android.app.ActivityManager
import android.content.Context

/**
 * Processor and memory figures of the device, for reports.
 */
object DeviceInfo {
    @JvmStatic
    fun getCpuCoreCount(): Int = Runtime.getRuntime().availableProcessors()

    /**
     * [total, used] memory in MB, from the system's memory info; used is total minus available.
     */
    @JvmStatic
    fun getMemoryInfo(context: Context): LongArray {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(info)
        val totalMb = info.totalMem / (1024 * 1024)
        val availMb = info.availMem / (1024 * 1024)
        return longArrayOf(totalMb, totalMb - availMb)
    }
}
