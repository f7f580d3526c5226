package com.mimenix.libcutsame.config

import android.content.Context

/**
 * Flags of the template screens kept across runs in the shared preferences file [name].
 */
class ConfigStore(context: Context, name: String) {

    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean) = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
