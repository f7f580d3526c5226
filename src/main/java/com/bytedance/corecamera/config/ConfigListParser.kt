/*
 * Splits a list-like string into ordered key/value pairs. It removes the outer brackets, splits
 * entries on commas, strips their quotes, splits each entry on '|' and each part on '='. For
 * ["a=1|b=2", "c=3"] it gives (a,1), (b,2), (c,3).
 */
package com.bytedance.corecamera.config

import android.text.TextUtils
import android.util.Pair
import com.lemon.faceu.common.utils.ErrorLogger
import com.bytedance.util.Logger

internal object ConfigListParser {

    /**
     * Parse key value pairs of [configArrayStr] by `key=value`
     */
    fun parseKeyValueList(configArrayStr: String): List<Pair<String, String>> {
        val configList: MutableList<Pair<String, String>> = ArrayList()
        var trimmedArrayStr = configArrayStr
        // Empty input, or input shorter than two characters, returns an empty list without any
        // parsing.
        if (!TextUtils.isEmpty(configArrayStr) && configArrayStr.length >= 2) {
            try {
                trimmedArrayStr = trimmedArrayStr.trim { ch -> ch <= ' ' }
                if (trimmedArrayStr.startsWith("[")) {
                    // Drops the first and the last character, which assumes the closing bracket is
                    // the final character.
                    trimmedArrayStr = trimmedArrayStr.substring(1, trimmedArrayStr.length - 1)
                }
                for (config in trimmedArrayStr.split(Regex(","))) {
                    var trimmedConfig = config
                    // The length check uses the untrimmed entry, so entries of two or fewer
                    // characters, such as a=, are skipped.
                    if (trimmedConfig.length > 2) {
                        if (trimmedConfig.trim { ch -> ch <= ' ' }.startsWith("\"")) {
                            trimmedConfig = trimmedConfig.trim { ch -> ch <= ' ' }
                                .let { str -> str.substring(1, str.length - 1) }
                        }
                        for (scene in trimmedConfig.split(Regex("\\|"))) {
                            val kv = scene.split(Regex("="))
                            // Parts that do not contain exactly one '=' add nothing, so both a=1=2
                            // and a plain a are dropped, while duplicate keys are all kept.
                            if (kv.size == 2) {
                                configList.add(Pair(kv[0].trim { ch -> ch <= ' ' }, kv[1].trim { ch -> ch <= ' ' }))
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                Logger.e("ConfigParser", "parseKvList error,string= $trimmedArrayStr, ${ErrorLogger.report(e)}")
            }
        }
        return configList
    }
}
