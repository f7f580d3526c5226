/*
 * Wraps one private SharedPreferences file, opened once when the object is first used, with typed
 * getters and putters. Reads return the caller's default when the key is absent. Writes and
 * removals go through apply, so memory updates at once and the disk write happens asynchronously
 * with no result reported.
 */
package com.bytedance.strategy.persistence

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.util.AppContextHolder

object PreferenceStore {
    private val preferences: SharedPreferences

    /**
     * Runs on first access to the object, so AppContextHolder.context must already be set by then.
     */
    init {
        MethodCollector.i(80911)
        preferences =
            AppContextHolder.context.getSharedPreferences(
                "core_camera_strategy_shared_preferences",
                Context.MODE_PRIVATE
            )
        MethodCollector.o(80911)
    }

    fun remove(key: String) {
        MethodCollector.i(80910)
        // apply returns before the removal reaches disk.
        preferences.edit().remove(key).apply()
        MethodCollector.o(80910)
    }

    /**
     * default is returned when the key is absent.
     */
    fun getBoolean(key: String, default: Boolean): Boolean {
        MethodCollector.i(80903)
        // A key stored under a different type makes SharedPreferences throw ClassCastException;
        // the same holds for the other getters.
        val stored = preferences.getBoolean(key, default)
        MethodCollector.o(80903)
        return stored
    }

    fun getInt(key: String, default: Int = 0): Int {
        MethodCollector.i(80908)
        val stored = preferences.getInt(key, default)
        MethodCollector.o(80908)
        return stored
    }

    fun getLong(key: String, default: Long = 0L): Long {
        MethodCollector.i(80906)
        val stored = preferences.getLong(key, default)
        MethodCollector.o(80906)
        return stored
    }

    fun getString(key: String, default: String = ""): String {
        MethodCollector.i(80900)
        // toString turns the nullable platform result into a non-null String; with a non-null
        // default, this is the stored value or the default.
        val stored = preferences.getString(key, default).toString()
        MethodCollector.o(80900)
        return stored
    }

    fun putBoolean(key: String, value: Boolean) {
        MethodCollector.i(80902)
        preferences.edit().putBoolean(key, value).apply()
        MethodCollector.o(80902)
    }

    fun putInt(key: String, value: Int) {
        MethodCollector.i(80904)
        preferences.edit().putInt(key, value).apply()
        MethodCollector.o(80904)
    }

    fun putLong(key: String, value: Long) {
        MethodCollector.i(80905)
        preferences.edit().putLong(key, value).apply()
        MethodCollector.o(80905)
    }

    fun putString(key: String, value: String) {
        MethodCollector.i(80899)
        // apply returns before the value reaches disk, but later reads in this process already see
        // it.
        preferences.edit().putString(key, value).apply()
        MethodCollector.o(80899)
    }
}
