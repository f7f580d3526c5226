/*
 * Provides the typed read and write helpers that PreferenceDelegate relies on, plus a factory for
 * delegates. Only Long, Int, String, Float and Boolean are supported. Any other type, or a null
 * value, falls to the else branch and throws IllegalArgumentException.
 */
package com.draletro.beauty.monitor

import android.content.SharedPreferences
import com.bytedance.frameworks.apm.trace.MethodCollector
import kotlin.properties.ReadWriteProperty

/**
 * commitSync defaults to false, so delegates made here write with apply() unless asked otherwise.
 */
internal fun <V> sharedPreferences(
        spName: String,
        key: String,
        defaultValue: V,
        commitSync: Boolean = false
): ReadWriteProperty<Any?, V> {
    MethodCollector.i(91443)
    val preferenceDelegate = PreferenceDelegate<Any?, V>(spName, key, defaultValue, commitSync)
    MethodCollector.o(91443)
    return preferenceDelegate
}

@Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
fun <V> SharedPreferences.getPreference(key: String, defaultValue: V): V {
    MethodCollector.i(91445)
    // The getter is picked from the runtime type of defaultValue, so 0 reads with getInt and 0L
    // reads with getLong. Reading a key stored as the other type makes SharedPreferences throw
    // ClassCastException.
    val result: Any? = when (defaultValue) {
        is Long -> getLong(key, defaultValue)
        is Int -> getInt(key, defaultValue)
        is String -> getString(key, defaultValue)
        is Float -> getFloat(key, defaultValue)
        is Boolean -> getBoolean(key, defaultValue)
        else -> throw IllegalArgumentException("return type must be in the list:[Long|Int|String|Float|Boolean]")
    }
    MethodCollector.o(91445)
    return result as V
}

fun <V> SharedPreferences.setPreference(key: String, value: V) {
    MethodCollector.i(91446)
    // Each call opens a fresh editor and applies it, so the new value is visible in memory at once
    // and reaches disk in the background.
    when (value) {
        is Long -> edit().putLong(key, value).apply()
        is Int -> edit().putInt(key, value).apply()
        is String -> edit().putString(key, value).apply()
        is Float -> edit().putFloat(key, value).apply()
        is Boolean -> edit().putBoolean(key, value).apply()
        else -> throw IllegalArgumentException("return type must be in the list:[Long|Int|String|Float|Boolean]")
    }
    MethodCollector.o(91446)
}

fun <V> SharedPreferences.setPreferenceSync(key: String, value: V) {
    MethodCollector.i(91447)
    // commit() blocks the calling thread until the value is written to disk.
    when (value) {
        is Long -> edit().putLong(key, value).commit()
        is Int -> edit().putInt(key, value).commit()
        is String -> edit().putString(key, value).commit()
        is Float -> edit().putFloat(key, value).commit()
        is Boolean -> edit().putBoolean(key, value).commit()
        else -> throw IllegalArgumentException("return type must be in the list:[Long|Int|String|Float|Boolean]")
    }
    MethodCollector.o(91447)
}
