/*
 * Wraps the single SharedPreferences file "panel_badge_sp", obtained from SpFactory, with typed
 * getters and setters. Writes use apply, so the new value is visible to later reads at once, while
 * the disk write happens asynchronously.
 */
package com.lemon.dataprovider.panel

import android.content.Context
import android.content.SharedPreferences
import com.lemon.faceu.common.sharepreferenceanr.SpFactory

class PanelBadgePrefs private constructor(context: Context) {
    private val prefs: SharedPreferences = SpFactory.getSharedPreferences("panel_badge_sp", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    operator fun contains(key: String): Boolean {
        return prefs.contains(key)
    }

    fun getString(key: String, defaultValue: String): String {
        // A null from getString becomes "" instead of the default.
        return prefs.getString(key, defaultValue) ?: ""
    }

    fun write(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return prefs.getLong(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }


    companion object {
        @JvmField
        var instance: PanelBadgePrefs? = null

        @JvmStatic
        fun getInstance(context: Context): PanelBadgePrefs {
            // Created on the first call using the application context; later calls return the same
            // instance and ignore their context.
            if (instance == null) {
                val app = context.applicationContext
                instance = PanelBadgePrefs(app)
            }
            return instance!!
        }
    }
}
