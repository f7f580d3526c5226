/*
 * Builds the text report attached to a block exception. createInfo snapshots device state: CPU
 * core count, a fixed process name, network type and memory. recordTiming stores durations and
 * wall-clock start and end times, build renders three text sections, and toString joins them. The
 * calls must run in that order, because build reads timeStart and timeEnd, which only recordTiming
 * sets. Without it, build throws UninitializedPropertyAccessException, and calling build twice
 * appends every section a second time.
 */
package com.draletro.beauty.monitor2

import android.os.SystemClock
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.info.DeviceInfo
import com.lemon.faceu.common.utils.util.NetworkMonitor
import com.lm.components.log.Logger
import java.text.SimpleDateFormat
import java.util.Locale

class BlockInfo {
    private var timeCost: Long = 0
    var processName: String? = null
    lateinit var totalMemory: String
    lateinit var freeMemory: String
    private var threadTimeCost: Long = 0
    private lateinit var timeStart: String
    private lateinit var timeEnd: String
    lateinit var network: String
    var cpuCore: Int = -1
    private var stackLines: ArrayList<String>? = ArrayList()
    private val basic = StringBuilder()
    private val time = StringBuilder()
    private val stack = StringBuilder()

    companion object {
        // One formatter is shared by every BlockInfo and uses the device's default locale.
        val TIME_FORMATTER = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
        var cpuCoreCount = -1

        // The core count is read once, when the companion is first used, and then copied into each
        // new report.
        init {
            cpuCoreCount = DeviceInfo.getCpuCoreCount()
        }

        fun createInfo(): BlockInfo {
            val blockInfo = BlockInfo()
            blockInfo.cpuCore = cpuCoreCount
            blockInfo.processName = "com.lorsavia.liteinternational"
            blockInfo.network = currentNetworkType()
            val memoryInfo = DeviceInfo.getMemoryInfo(FuCore.getCore().getContext())
            // Free memory is the first entry minus the second; for example, entries 8000 and 3000
            // give "5000", in whatever unit DeviceInfo returns.
            blockInfo.freeMemory = (memoryInfo[0] - memoryInfo[1].toLong()).toString()
            blockInfo.totalMemory = memoryInfo[0].toString()
            return blockInfo
        }

        private fun currentNetworkType(): String {

            // Any network type other than the four listed is reported as "none".
            return when (NetworkMonitor.instance.getNetworkType()) {
                NetworkMonitor.NetworkType.NETWORK_2G -> "2g"
                NetworkMonitor.NetworkType.NETWORK_3G -> "3g"
                NetworkMonitor.NetworkType.NETWORK_4G -> "4g"
                NetworkMonitor.NetworkType.NETWORK_WIFI -> "wifi"
                else -> "none"
            }
        }
    }

    fun recordTiming(
        realTimeStart: Long, realTimeEnd: Long,
        threadTimeStart: Long, threadTimeEnd: Long
    ): BlockInfo {
        // Each duration is end minus start; for example, real times 10000 and 13500 give a
        // timeCost of 3500.
        timeCost = realTimeEnd - realTimeStart
        threadTimeCost = threadTimeEnd - threadTimeStart
        // The real times are elapsed-realtime values (time since boot), so the boot's wall-clock
        // time is added before they are formatted as dates in the default time zone.
        val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        timeStart = TIME_FORMATTER.format(bootTime + realTimeStart)
        timeEnd = TIME_FORMATTER.format(bootTime + realTimeEnd)
        Logger.i(
            "BlockInfo",
            "realTimeStart:$realTimeStart,realTimeEnd:$realTimeEnd,timeStart:$timeStart,timeEnd:$timeEnd"
        )
        return this
    }

    /**
     * Each field becomes one "key = value" line ending in CRLF, such as "network = wifi".
     */
    fun build(): BlockInfo {
        basic.append("network").append(" = ").append(network).append("\r\n")
        basic.append("cpu-core").append(" = ").append(cpuCore).append("\r\n")
        basic.append("process").append(" = ").append(processName).append("\r\n")
        basic.append("freeMemory").append(" = ").append(freeMemory).append("\r\n")
        basic.append("totalMemory").append(" = ").append(totalMemory).append("\r\n")
        time.append("time").append(" = ").append(timeCost).append("\r\n")
        time.append("thread-time").append(" = ").append(threadTimeCost).append("\r\n")
        time.append("time-start").append(" = ").append(timeStart).append("\r\n")
        time.append("time-end").append(" = ").append(timeEnd).append("\r\n")
        // The stack section is written only when there are stack lines, and then it joins them
        // with CRLF after "stack = ".
        if (stackLines != null && stackLines!!.isNotEmpty()) {
            val sb = StringBuilder()
            for (line in stackLines!!) {
                sb.append(line)
                sb.append("\r\n")
            }
            stack.append("stack").append(" = ").append(sb.toString()).append("\r\n")
        }
        return this
    }

    override fun toString(): String {
        // Sections are always joined in the order basic, then time, then stack.
        return basic.toString() + time + stack
    }
}
