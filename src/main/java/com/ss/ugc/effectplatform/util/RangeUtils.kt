/*
 * Validates a half-open range [start, end) against a string; for example, "abc" accepts 0..3 but
 * rejects 1..1.
 */
package com.ss.ugc.effectplatform.util

object RangeUtils {

    fun isValidRange(string: String, start: Int, end: Int): Boolean {
        if (StringUtils.isEmpty(string)) {
            return false
        }
        return start >= 0 && end >= 0 && start < end && start < string.length && end <= string.length
    }
}
