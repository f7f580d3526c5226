/*
 * Wraps the app's default SharedPreferences, which it looks up again on every call from the
 * context given at construction. Each put opens an editor, writes one value, commits synchronously
 * and returns the commit result, or false when no preferences are obtained. Getters return the
 * given default when the key is absent or no preferences exist. Only putString refuses a null or
 * empty key.
 */
package com.lm.components.network.config

import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils

internal class PreferenceStore(mApplication: Context) {

    /**
     * The context whose default preferences every read and write uses.
     */
    private val appContext: Context

    init {
        appContext = mApplication
    }

    fun putLong(key: String?, value: Long): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
        return if (preferences != null) {
            val editor = preferences.edit()
            editor.putLong(key, value)
            // commit writes synchronously and reports success, which lets the caller see whether
            // the value was stored.
            val result = editor.commit()
            result
        } else {
            false
        }

    }


    fun getInt(key: String?, def: Int): Int {
        val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
        // Gives def when the key is absent; if the key holds a non-int value, SharedPreferences
        // throws ClassCastException.
        return preferences?.getInt(key, def) ?: def
    }

    fun putInt(key: String?, value: Int): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
        return if (preferences != null) {
            val editor = preferences.edit()
            editor.putInt(key, value)
            val result = editor.commit()
            result
        } else {
            false
        }

    }

    fun putBoolean(key: String?, value: Boolean): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
        return if (preferences != null) {
            val editor = preferences.edit()
            editor.putBoolean(key, value)
            editor.commit()
        } else {
            false
        }
    }

    fun putFloat(key: String?, value: Float): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
        return if (preferences != null) {
            val editor = preferences.edit()
            editor.putFloat(key, value)
            editor.commit()
        } else {
            false
        }
    }

    fun putString(key: String?, value: String?): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
        // A null or empty key returns false and writes nothing.
        return if (preferences == null || TextUtils.isEmpty(key)) {
            false
        } else {
            val editor = preferences.edit()
            editor.putString(key, value)
            editor.commit()
        }
    }

    fun getString(key: String?, def: String?): String? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
        // Gives def when the key is absent, and null only if no preferences are obtained or def is
        // null.
        return preferences?.getString(key, def)
    }
}
