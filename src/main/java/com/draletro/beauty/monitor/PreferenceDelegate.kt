/*
 * Backs a Kotlin delegated property with one key in a named SharedPreferences file. The file is
 * opened lazily on the first read or write. Reads go through getPreference, where the default
 * decides the value type. Writes go through setPreference or setPreferenceSync, depending on
 * commitSync.
 */
package com.draletro.beauty.monitor

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.sharepreferenceanr.SpFactory as SharePreferenceAnrHelper
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class PreferenceDelegate<T, V>(
        spName: String,
        private val key: String,
        private val defaultValue: V,
        private val commitSync: Boolean
) : ReadWriteProperty<T, V> {

    /**
     * The default lazy is synchronized, so the file is fetched once even if several threads access
     * it first. Constructing the delegate does no I/O.
     */
    private val preferencesLazy: Lazy<SharedPreferences> = lazy {
        MethodCollector.i(91442)
        val sharedPreferences = SharePreferenceAnrHelper.getSharedPreferences(spName, Context.MODE_PRIVATE)
        MethodCollector.o(91442)
        sharedPreferences
    }

    private val preferences: SharedPreferences
        get() {
            MethodCollector.i(91437)
            val value = preferencesLazy.value
            MethodCollector.o(91437)
            return value
        }

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        MethodCollector.i(91438)
        // When the key is absent, the result is defaultValue, which also fixes which typed getter
        // is used.
        val value = preferences.getPreference(key, defaultValue)
        MethodCollector.o(91438)
        return value
    }

    // Writes synchronously with commit() when requested, otherwise with apply()
    override fun setValue(thisRef: T, property: KProperty<*>, value: V) {
        MethodCollector.i(91439)
        if (commitSync) {
            preferences.setPreferenceSync(key, value)
        } else {
            preferences.setPreference(key, value)
        }
        MethodCollector.o(91439)
    }

}
