/*
 * Receives key-value records, such as a cleaned path and size.
 */
package com.lm.components.cleaner

interface EventReporter {
    /**
     * 通用记录接口
     */
    fun report(values: Map<String, String>)
}
