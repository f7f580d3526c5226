/*
 * Wraps one named SharedPreferences file with typed getters and chainable putters. The file is
 * opened through SpFactory on first access, not at construction. Every put opens its own editor
 * and writes one key, either synchronously with commit or in the background with apply, so chained
 * puts each produce a separate write.
 */
package com.draletro.beauty.audio.utils

import android.content.Context
import android.content.SharedPreferences
import com.lemon.faceu.common.sharepreferenceanr.SpFactory

class PreferenceStorage(context: Context, name: String) {

    /**
     * Lazy, so building the wrapper does no preference I/O until the first get or put.
     */
    private val preferences by lazy { SpFactory.getSharedPreferences(name, Context.MODE_PRIVATE) }

    /**
     * The default of true means commit, which blocks the calling thread until the write finishes;
     * its success result is dropped here. Passing false uses apply, which returns at once.
     */
    private fun applyEdit(commitImmediately: Boolean = true, action: (editor: SharedPreferences.Editor) -> Unit) {
        val editor = preferences.edit()
        action(editor)
        if (commitImmediately) editor.commit() else editor.apply()
    }

    /**
     * Returns this so puts can be chained; for example, putInt(a, 1).putBoolean(b, true) runs two
     * separate edits.
     */
    fun putBoolean(key: String, value: Boolean, commitImmediately: Boolean = true): PreferenceStorage {
        applyEdit(commitImmediately) {
            it.putBoolean(key, value)
        }
        return this
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun putInt(key: String, value: Int, commitImmediately: Boolean = true): PreferenceStorage {
        applyEdit(commitImmediately) {
            it.putInt(key, value)
        }
        return this
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun putLong(key: String, value: Long, commitImmediately: Boolean = true): PreferenceStorage {
        applyEdit(commitImmediately) {
            it.putLong(key, value)
        }
        return this
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    fun putString(key: String, value: String, commitImmediately: Boolean = true): PreferenceStorage {
        applyEdit(commitImmediately) {
            it.putString(key, value)
        }
        return this
    }

    /**
     * The result is nullable because a null default is passed through when the key is absent.
     */
    fun getString(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    fun putFloat(key: String, value: Float, commitImmediately: Boolean = true): PreferenceStorage {
        applyEdit(commitImmediately) {
            it.putFloat(key, value)
        }
        return this
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return preferences.getFloat(key, defaultValue)
    }
}
