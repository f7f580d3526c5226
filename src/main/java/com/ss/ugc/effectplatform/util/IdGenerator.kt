/*
 * Generates unique numeric string ids from an atomic counter.
 */
package com.ss.ugc.effectplatform.util

import java.util.concurrent.atomic.AtomicLong

/**
 * Id生成器
 */
object IdGenerator {
    /**
     * 计数器
     */
    private val counter = AtomicLong(0)

    /**
     * 生成下一个Id，返回值是自增的String
     */
    fun nextId(): String {
        // The first call gives "1", and each later call gives one more.
        return counter.incrementAndGet().toString()
    }
}
