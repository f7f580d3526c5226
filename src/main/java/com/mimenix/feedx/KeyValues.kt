package com.mimenix.feedx

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A flag kept under key in the shared preferences file name of context. */
fun preference(context: Context, name: String, key: String, default: Boolean): ReadWriteProperty<Any?, Boolean> =
    object : ReadWriteProperty<Any?, Boolean> {
        private val prefs by lazy { context.getSharedPreferences(name, Context.MODE_PRIVATE) }

        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = prefs.getBoolean(key, default)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            prefs.edit().putBoolean(key, value).apply()
        }
    }

/** A string kept under key in the shared preferences file name of context. */
fun kvString(context: Context, name: String, key: String, default: String): ReadWriteProperty<Any?, String> =
    object : ReadWriteProperty<Any?, String> {
        private val prefs by lazy { context.getSharedPreferences(name, Context.MODE_PRIVATE) }

        override fun getValue(thisRef: Any?, property: KProperty<*>): String = prefs.getString(key, default) ?: default

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            prefs.edit().putString(key, value).apply()
        }
    }
