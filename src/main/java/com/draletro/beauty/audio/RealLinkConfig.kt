package com.draletro.beauty.audio

class RealLinkConfig(
    private val minTime: Long = 3_000L,
    private val maxTime: Long = 300_000L,
    val urlGetRealLink: String = ""
) {
    /**
     * 判断给定时长是否超出合法范围
     * @param time 时长
     * @return true 表示超出范围，false 表示在范围内
     */
    fun isOutOfRange(time: Long): Boolean {
        // Both bounds are inclusive: 3_000 and 300_000 are in range, 2_999 is out.
        return time < minTime || time > maxTime
    }

    companion object
}
