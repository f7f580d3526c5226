/*
 * Wraps the private SharedPreferences file "sub_device_info_sp" with string contains, read, write
 * and delete helpers. They are shared through one lazily created instance tied to the application
 * context. Writes use apply(), so they show in memory at once and reach disk in the background.
 */
package com.lm.components.subscribe.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * 封装需要用到的 sharedpreferences
 */
class SharedPrefsHelper private constructor(context: Context) {

    private val spName = "sub_device_info_sp"

    private val prefs: SharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)



    fun contains(key : String) : Boolean{
        return prefs.contains(key)
    }

    fun delete(key : String){
        prefs.edit().remove(key).apply()
    }


    fun getString(key: String, defaultValue: String): String {
        return prefs.getString(key, defaultValue)!!
    }


    fun write(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    companion object {

        private var instance: SharedPrefsHelper? = null

        @JvmStatic
        fun getInstance(context: Context): SharedPrefsHelper {
            if (instance == null) {
                // The application context is kept, so the long-lived instance does not hold on to
                // an Activity.
                val applicationContext = context.applicationContext
                instance = SharedPrefsHelper(applicationContext)
            }
            return instance!!
        }
    }

}
