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

    /** The app version attach was given. */
    var appVersion: String = ""
        private set

    /**
     * Sets the context as early as the application's attachBaseContext; the preferences provider
     * may come later through init.
     */
    @JvmStatic
    fun attach(context: Context, version: String, callback: PrefsProvider?) {
        this.context = context
        appVersion = version
        callback?.let { prefCallback = it }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before init. The same holds for
     * reading context.
     */
    fun getPrefsCallback(): PrefsProvider {
        return prefCallback
    }
}
