/*
 * Persists whether a cleaner has already run, so deletion happens once.
 */
package com.lm.components.cleaner

interface KeyValueStore {
    /**
     * 是否删除过
     */
    fun isCleaned(): Boolean
    /**
     * 标记删除
     */
    fun markCleaned()
}
