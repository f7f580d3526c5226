/*
 * Checks whether an epoch-millisecond timestamp lies less than five or seven days before now,
 * reading the clock on each call.
 */
package com.lemon.dataprovider.download2

object CacheAgeUtils {
    /**
     * 判断是否在5天内
     */
    @JvmStatic
    fun isWithinFiveDays(timestamp: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val fiveDaysInMillis = 5L * 24 * 60 * 60 * 1000
        // Exactly 432000000 ms ago counts as outside, and a future timestamp counts as within.
        return currentTime - timestamp < fiveDaysInMillis
    }

    /**
     * 判断是否在7天内
     */
    @JvmStatic
    fun isWithinSevenDays(timestamp: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val sevenDaysInMillis = 7L * 24 * 60 * 60 * 1000
        return currentTime - timestamp < sevenDaysInMillis
    }
}
