package com.lemon.faceu.common.utils.collection

import java.util.WeakHashMap

/**
 * Values kept per owner object without keeping the owner alive: an entry goes once its key is
 * collected. Every call holds the store's lock.
 */
class KeyedStore<K : Any, V : Any> {
    private val values = WeakHashMap<K, V>()

    @Synchronized
    fun get(key: K): V? = values[key]

    /**
     * Stores value only when key has none; returns the value already there, or null when this one
     * was stored.
     */
    @Synchronized
    fun putIfAbsent(key: K, value: V): V? {
        val current = values[key]
        if (current == null) {
            values[key] = value
        }
        return current
    }
}
