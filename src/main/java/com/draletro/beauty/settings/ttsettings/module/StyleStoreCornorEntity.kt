/*
 * Maps a corner key to the URL and title of a style's corner badge. The item list in data is
 * indexed lazily: the first lookup with a non-empty key builds a ConcurrentHashMap from cornerKey
 * to item, and later lookups read that map. Lookups return an empty string for an empty key, an
 * unknown key or an empty list.
 */
package com.draletro.beauty.settings.ttsettings.module

import java.util.concurrent.ConcurrentHashMap

/**
 * 单个样式的角标key、文字、角标跳转链接
 */
@SettingsEntity(key = "style_store_cornor_list")
class StyleStoreCornorEntity {

    class StyleStoreCornorItem {
        var cornerKey: String = ""
            set(value) {
                field = value
            }
        var cornerURL: String = ""
            set(value) {
                field = value
            }
        var cornerTitle: String = ""
            set(value) {
                field = value
            }
    }

    var data: List<StyleStoreCornorItem> = emptyList()
        set(value) {
            field = value
        }

    //角标key
    @Volatile
    private var dataMap: ConcurrentHashMap<String, StyleStoreCornorItem>? = null

    fun findCornerURL(cornerKey: String): String {
        if(cornerKey.isEmpty()){
            return ""
        }
        // An empty data list leaves dataMap null, so every later lookup tries the build again;
        // once the map exists, setting data again does not rebuild it.
        if (dataMap == null) {
            initDataMap()
        }
        return dataMap?.get(cornerKey)?.cornerURL ?: ""
    }

    fun findCornerTitle(cornerKey: String): String {
        if(cornerKey.isEmpty()){
            return ""
        }
        if (dataMap == null) {
            initDataMap()
        }
        return dataMap?.get(cornerKey)?.cornerTitle ?: ""
    }

    fun initDataMap() {
        // data may still be null when set by deserialization
        if (data.isNullOrEmpty()) {
            return
        }
        val map = ConcurrentHashMap<String, StyleStoreCornorItem>()
        // Items sharing a cornerKey overwrite each other, so the last one in the list wins; for
        // example, items (a, x) then (a, y) map key a to y.
        data.forEach {
            map.put(it.cornerKey, it)
        }
        // dataMap is assigned only after the map is fully filled, and it is volatile, so other
        // threads see either null or the finished map.
        dataMap = map
    }
}
