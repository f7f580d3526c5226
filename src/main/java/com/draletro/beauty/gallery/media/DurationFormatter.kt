/*
 * Turns a millisecond duration into a clock string of minutes and seconds, with an hour part added
 * only when the hour count is nonzero.
 */
package com.draletro.beauty.gallery.media

import com.bytedance.frameworks.apm.trace.MethodCollector

object DurationFormatter {

    fun formatDuration(duration: Long): String {
        MethodCollector.i(70629)
        // Integer division drops leftover milliseconds, so 1999 ms formats as 00:01.
        val totalSecond = duration / 1000
        val second = totalSecond % 60
        val minute = totalSecond / 60 % 60
        val hour = totalSecond / 3600
        val minuteStr = "$minute:"
        val secondStr = second.toString()
        val hourStr = if (hour > 0) "$hour:" else ""
        // Minutes and seconds are padded to two digits but hours are not: 3725000 ms gives
        // 1:02:05, and 65000 ms gives 01:05.
        return "$hourStr${if (minute < 10) "0$minuteStr" else minuteStr}${if (second < 10) "0$secondStr" else secondStr}".apply {
            MethodCollector.o(70629)
        }
    }
}
