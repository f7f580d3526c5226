/*
 * Removes keys from a mutable map, and does nothing when the map or the keys are null.
 */
@file:JvmName("MapUtils")

package com.ss.android.adwebview.base.util

fun <K,V> removeKeys(map: MutableMap<K,V>?,keys:Collection<K>?) {
    keys?.forEach { map?.remove(it) }
}


fun <K,V> removeKeysOfMaps(map: MutableMap<K,V>?,vararg others:Map<K,V>?) {
    others.forEach { it?.keys?.forEach { key-> map?.remove(key) } }
}
