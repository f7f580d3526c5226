/*
 * Reads typed values from an Intent's extras, falling back to the caller's default when there are
 * no extras, no such key, or a value of an unusable type. The numeric readers also accept a String
 * value and parse it as a decimal number.
 */
package com.lm.components.push.util

import android.content.Intent

object IntentExtrasReader {

    /**
     * Only a String extra is returned; any other type gives the default.
     */
    fun getString(intent: Intent, name: String, defaultValue: String): String {
        val value = intent.extras?.get(name)
        return value?.let {
            (it as? String) ?: defaultValue
        } ?: defaultValue
    }

    /**
     * A String is parsed, so "42" gives 42 and "4x" gives the default; any other value must be an
     * Int, so a Long extra also gives the default.
     */
    fun getInt(intent: Intent, name: String?, defaultValue: Int): Int {
        val value = intent.extras?.get(name)
        return value?.let {
            if (it is String) {
                try {
                    Integer.parseInt(it)
                } catch (e: NumberFormatException) {
                    defaultValue
                }
            } else {
                try {
                    it as Int
                } catch (e: ClassCastException) {
                    defaultValue
                }
            }
        } ?: defaultValue
    }

    /**
     * A String is parsed and an Int is widened, so Int 7 gives 7L; anything else must already be a
     * Long or the default is returned.
     */
    fun getLong(intent: Intent, name: String?, defaultValue: Long): Long {
        val value = intent.extras?.get(name)
        return value?.let {
            when (it) {
                is String -> {
                    try {
                        java.lang.Long.parseLong(it)
                    } catch (e: NumberFormatException) {
                        defaultValue
                    }
                }
                is Int -> {
                    it.toLong()
                }
                else -> {
                    try {
                        it as Long
                    } catch (e: ClassCastException) {
                        defaultValue
                    }
                }
            }
        } ?: defaultValue
    }

}
