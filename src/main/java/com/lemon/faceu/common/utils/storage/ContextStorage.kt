/*
 * Gets and sets string preferences through the PreferenceStorage instance looked up for the given
 * Context, so a Context must be supplied on every call. Reads pass defVal to getStringWithDefault,
 * and each call sits between a matched MethodCollector.i/.o pair.
 */
package com.lemon.faceu.common.utils.storage

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.libstorage.prefs.PreferenceStorage

object ContextStorage {
    fun getString(context: Context, key: String?, defVal: String?): String {
        MethodCollector.i(78151)
        val result = PreferenceStorage.getInstance(context).getStringWithDefault(key, defVal)
        MethodCollector.o(78151)
        return result
    }

    fun setString(context: Context, key: String?, value: String?) {
        MethodCollector.i(78152)
        PreferenceStorage.getInstance(context).write(key, value)
        MethodCollector.o(78152)
    }
}
