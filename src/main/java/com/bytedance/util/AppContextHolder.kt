package com.bytedance.util

import android.content.Context
import android.content.SharedPreferences

object AppContextHolder {
    interface PrefsProvider {
        fun getSharedPreferences(name: String, mode: Int): SharedPreferences
    }

    lateinit var context: Context
    private lateinit var prefCallback: PrefsProvider

    fun init(context: Context, callback: PrefsProvider) {
        this.context = context
        this.prefCallback = callback
    }

    /**
     * Throws UninitializedPropertyAccessException if called before init. The same holds for
     * reading context.
     */
    fun getPrefsCallback(): PrefsProvider {
        return prefCallback
    }
}
