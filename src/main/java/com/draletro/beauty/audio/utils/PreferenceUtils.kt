package com.draletro.beauty.audio.utils

import android.content.Context

/**
 * Typed reads and writes of a PreferenceStorage: the type of the value (or of the default) picks
 * the preference type. Booleans, ints, longs, floats and strings are stored.
 */
object PreferenceUtils {

    /**
     * A property delegate kept in the named storage; writes are applied in the background.
     */
    fun <T, V> preference(context: Context, storageName: String, key: String, defaultValue: V): SharedPreferenceDelegate<T, V> =
        SharedPreferenceDelegate(context, storageName, key, defaultValue, false)

    @Suppress("UNCHECKED_CAST")
    fun <V> getValue(storage: PreferenceStorage, key: String, defaultValue: V): V = when (defaultValue) {
        is Boolean -> storage.getBoolean(key, defaultValue)
        is Int -> storage.getInt(key, defaultValue)
        is Long -> storage.getLong(key, defaultValue)
        is Float -> storage.getFloat(key, defaultValue)
        is String -> storage.getString(key, defaultValue)
        else -> throw IllegalArgumentException("preference type of $key is not stored")
    } as V

    fun <V> putValue(storage: PreferenceStorage, key: String, value: V, commitImmediately: Boolean) {
        when (value) {
            is Boolean -> storage.putBoolean(key, value, commitImmediately)
            is Int -> storage.putInt(key, value, commitImmediately)
            is Long -> storage.putLong(key, value, commitImmediately)
            is Float -> storage.putFloat(key, value, commitImmediately)
            is String -> storage.putString(key, value, commitImmediately)
            else -> throw IllegalArgumentException("preference type of $key is not stored")
        }
    }
}
