/*
 * Stores and reads string and float values in the private shared preferences file named
 * VE_SP_NAME, reached through the application context held by AppContextHolder. Writes use apply,
 * so they are queued asynchronously instead of being committed before the call returns.
 */
package com.bytedance.effect2

import android.content.Context
import android.content.SharedPreferences

import com.bytedance.util.AppContextHolder

object EffectPreferences {

    private fun getPreferences(): SharedPreferences? {
        return AppContextHolder.context.getSharedPreferences("VE_SP_NAME", Context.MODE_PRIVATE)
    }


    fun putString(key: String, value: String) {
        getPreferences()?.edit()?.putString(key, value)?.apply()
    }

    /**
     * Falls back to def both when the key is absent and when getPreferences yields null.
     */
    fun getString(key: String, def: String): String {
        return getPreferences()?.getString(key, def) ?: def
    }


    fun putFloat(key: String, value: Float) {
        getPreferences()?.edit()?.putFloat(key, value)?.apply()
    }

    fun getFloat(key: String, defValue: Float): Float {
        return getPreferences()?.getFloat(key, defValue) ?: defValue
    }

    private var context: Context? = null

    fun init(context: Context) {
        this.context = context
    }
}
