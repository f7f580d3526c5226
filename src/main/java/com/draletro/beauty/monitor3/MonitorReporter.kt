/*
 * Sends monitoring events through EventReporter: error codes with their text from messages, and
 * frame extraction counts with the time elapsed since markStart.
 */
package com.draletro.beauty.monitor3

import android.os.SystemClock
import com.draletro.beauty.report2.EventReporter

object MonitorReporter {

    private var startTime = 0L

    fun markStart() {
        startTime = SystemClock.uptimeMillis()
    }

    fun reportError(code: Int) {
        val paramMap: MutableMap<String, String> = LinkedHashMap()
        paramMap["code"] = code.toString()
        // A code missing from the table, such as 3, is still reported, with empty content.
        paramMap["content"] = messages[code] ?: ""
        EventReporter.reportMapEvent("custom_info", paramMap)
    }

    fun reportFrameExtract(frameCount: Int) {
        // markStart must run first; if it never did, startTime is 0 and the cost equals the whole
        // uptime.
        val costTime = SystemClock.uptimeMillis() - startTime
        val paramMap: MutableMap<String, String> = LinkedHashMap()
        paramMap["frame_count"] = frameCount.toString()
        paramMap["cost_time"] = costTime.toString()
        EventReporter.reportMapEvent("extract_video_frame", paramMap)
    }

}
