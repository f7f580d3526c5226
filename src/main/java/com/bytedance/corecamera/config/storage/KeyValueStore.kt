/*
 * Minimal string store: get may return null, and put writes a value.
 */
package com.bytedance.corecamera.config.storage

/**
 * 通用KV接口
 */
interface KeyValueStore {
    operator fun get(key: String): String?
    fun put(key: String, value: String)
}
