/*
 * Wraps one private preferences file behind a lazily created shared instance that callers get with
 * getInstance before reading or writing string and boolean keys. The file is obtained through
 * SpFactory, so while that factory is enabled its changes are counted there.
 */
package com.lemon.faceu.common.info

import android.content.Context
import android.content.SharedPreferences
import com.lemon.faceu.common.sharepreferenceanr.SpFactory

class DeviceInfoPrefs private constructor(context: Context) {

    private val prefs: SharedPreferences =
            SpFactory.getSharedPreferences("device_info_sp", Context.MODE_PRIVATE)

    companion object {
        private var instance: DeviceInfoPrefs? = null

        @JvmStatic
        fun getInstance(context: Context): DeviceInfoPrefs {
            if (instance == null) {
                // The application context is passed here rather than the caller's own context.
                instance = DeviceInfoPrefs(context.applicationContext)
            }
            return instance!!
        }
    }

    fun getString(key: String, defaultValue: String): String {
        return prefs.getString(key, defaultValue) ?: ""
    }

    fun write(key: String, value: String) {
        // apply queues the disk write in the background instead of blocking the caller.
        prefs.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, def: Boolean): Boolean {
        return prefs.getBoolean(key, def)
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun contains(key: String): Boolean {
        return prefs.contains(key)
    }
}
