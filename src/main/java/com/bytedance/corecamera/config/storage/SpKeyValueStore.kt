package com.bytedance.corecamera.config.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * 基于 SharedPreferences 的 KV 存储，name 为文件名
 */
class SpKeyValueStore(context: Context, name: String) : KeyValueStore {
    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun get(key: String): String? = preferences.getString(key, null)

    override fun put(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
