/*
 * Null-tolerant string helpers in which null and empty count as the same.
 */
package com.ss.ugc.effectplatform.util

/**
 * 字符串相关的工具类
 */

object StringUtils {

    fun isEmpty(string: String?): Boolean {
        return string == null || string.isEmpty()
    }

    /**
     * 比较两个字符串是否相等，相比[String.equals] 这里增加了对可空字符串的处理逻辑()
     */
    fun equals(string1: String?, string2: String?): Boolean {
        // So equals(null, "") is true, while equals("a", null) is false.
        if (isEmpty(string1) && isEmpty(string2)) {
            return true
        }
        return string1 == string2
    }
}
