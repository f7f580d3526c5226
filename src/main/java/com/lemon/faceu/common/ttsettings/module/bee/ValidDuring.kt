/*
 * Holds a begin and end range in epoch seconds and tests whether the current moment falls inside
 * it, with both ends included.
 */
package com.lemon.faceu.common.ttsettings.module.bee

import androidx.annotation.Keep
import com.lm.components.log.ComponentLogger
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

@Keep
class ValidDuring {

    var begin: Long = 0
    var end: Long = 0

    /**
     * 当前时间是否在有效期内
     * @param timeZone 当前时区 默认是 GMT+0
     * @return true, 在有效期内， false 不在有效期
     */
    @JvmOverloads
    fun isValid(timeZone: String = "GMT+0") : Boolean {

        // 获取时间戳（秒）
        val tz = TimeZone.getTimeZone(timeZone)
        val calendar: Calendar = GregorianCalendar(tz)
        // Dividing milliseconds by 1000 gives whole seconds, so begin and end must be in seconds
        // as well.
        val currentSecond = calendar.timeInMillis / 1000

        val isBeforeBegin = begin > currentSecond
        val isAfterEnd = end < currentSecond
        // The result is the same test as the return value and is used only for the log line.
        val result = !(isBeforeBegin || isAfterEnd)

        ComponentLogger.d("ValidDuring", "currentSecond: $currentSecond, result:$result")

        // For example, begin=100 and end=200 is valid at 100 and at 200 but not at 201. With the
        // defaults of 0 and 0, the range lies in the past, so the result is false.
        return (begin <= currentSecond && end >= currentSecond)
    }

    override fun toString(): String {
        return "ValidDuring(begin=$begin, end=$end)"
    }


}
