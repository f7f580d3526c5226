/*
 * Holds a begin and end time in epoch seconds and checks whether the current moment falls inside
 * that closed range, logging the current second and the result.
 */
package com.draletro.beauty.settings.ttsettings.module.bee

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.log.Logger
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * 按照秒为时间单位进行判断;
 * 时区可以通过参数指定，默认为GMT+0；
 */
class ValidDuring {
    /**
    - begin: 开始时间戳（秒）
    */
    var begin: Long = 0

    /**
    - end: 结束时间戳（秒）
    */
    var end: Long = 0

    /**
     * #### 对有效期进行判断
    - 根据当前时间戳去判断是否在有效期范围内
     */
    @JvmOverloads
    fun isValid(timeZone: String = "GMT+0"): Boolean {
        MethodCollector.i(76791)
        val timeZone = TimeZone.getTimeZone(timeZone)
        // Integer division turns milliseconds into whole seconds by cutting off the remainder, so
        // 12,999 ms gives 12.
        val nowSecond = GregorianCalendar(timeZone).timeInMillis / 1000
        // Both bounds count as inside the range; if begin and end are both left at 0, every
        // current time fails the check.
        val result = (begin <= nowSecond && end >= nowSecond)
        Logger.d("ValidDuring", "currentSecond: $nowSecond, result:$result")
        MethodCollector.o(76791)
        return result

    }

    override fun toString(): String {
        MethodCollector.i(76794)
        val text = "ValidDuring(begin=$begin, end=$end)"
        MethodCollector.o(76794)
        return text
    }

}
