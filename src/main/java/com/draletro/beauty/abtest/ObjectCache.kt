package com.draletro.beauty.abtest

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.sharepreferenceanr.SpFactory
import org.json.JSONTokener

public object ObjectCache {
    private val cache: HashMap<String, Any?>

    /**
     * The map is created once with the object; init() only empties it and never replaces it.
     */
    init {
        MethodCollector.i(77043)
        cache = HashMap()
        MethodCollector.o(77043)
    }

    public fun init() {
        MethodCollector.i(77041)
        // Every cached entry is dropped and refilled from the remote settings as stored
        // (SettingsFacade's "online_settings", one JSON text per key): a served true is a Boolean.
        cache.clear()
        SpFactory.getSharedPreferences("online_settings", Context.MODE_PRIVATE).all.forEach { (key, raw) ->
            cache[key] = runCatching { JSONTokener(raw as String).run { nextValue().takeIf { !more() } } }.getOrNull() ?: raw
        }
        MethodCollector.o(77041)
    }

    public fun get(key: String) : Any? {
        MethodCollector.i(77042)
        // A missing key and a key stored with null both give null, so callers cannot tell them
        // apart.
        val value = if (cache.containsKey(key)) cache[key] else null
        MethodCollector.o(77042)
        return value
    }
}
