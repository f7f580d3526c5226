/*
 * Serializes a style setting entity to pretty-printed JSON with Gson.
 */
package com.lorsavia.lite.creator.manager

import com.google.gson.GsonBuilder

fun StyleSettingEntity.toJsonString(): String {
    val gson = GsonBuilder().setPrettyPrinting()
        .create()
        .toJson(this, StyleSettingEntity::class.java)

    return gson
}
