/*
 * Helpers that parse org.json values, convert them to Kotlin collections and merge them, treating
 * null input as empty.
 */
@file:JvmName("JsonUtils")

package com.ss.android.adwebview.base.util

import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject

fun parseJsonObject(string: String?):JSONObject? {
    // Null or empty input and malformed JSON all give null.
    return if (TextUtils.isEmpty(string)) null else try {
        JSONObject(string)
    }catch (ex:Exception) {
        null
    }
}

fun <V> toMap(json:JSONObject?):Map<String,V> {
    val map = mutableMapOf<String,V>()
    json?.run {
        for (key in keys()) {
            val value = get(key)
            if(value != null) {
                // The cast to V is unchecked and erased, so a value of the wrong type only fails
                // where the caller later reads it.
                map[key] = value as V
            }
        }
    }
    return map
}

fun <T> toList(array: JSONArray?):MutableList<T> {
    val list = mutableListOf<T>()
    array?.run {
        for(index in 0 until length()) {
            try {
                //这样直接强转比较丑陋
                list.add(get(index) as T)
            }catch (ex:Exception) {

            }
        }
    }
    return list
}


fun mergeInto(target:JSONObject?,source:JSONObject?) {
    target ?: return
    source ?: return
    for(key in source.keys()) {
        // For the same key, the source value overwrites the target value: target {a:1} merged with
        // {a:2,b:3} becomes {a:2,b:3}.
        target.putOpt(key,source.opt(key))
    }
}
