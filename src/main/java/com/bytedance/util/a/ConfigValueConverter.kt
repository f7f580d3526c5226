/*
 * Forwards typed setting lookups to a host ValueProvider, falling back to the caller's default
 * when none is set.
 */
package com.bytedance.util.a

object ConfigValueConverter {
    interface ValueProvider {
        fun <T> getValue(key: String, type: java.lang.reflect.Type, default: T, isLocal: Boolean, useDeviceISO: Boolean): T
    }

    private var provider: ValueProvider? = null

    fun setProvider(callback: ValueProvider) {
        this.provider = callback
    }

    fun <T> getSetting(key: String, tClass: java.lang.reflect.Type, default: T, isLocal: Boolean, useDeviceISO: Boolean): T {
        // Copied to a local so the null check smart-casts the mutable property.
        val provider = provider
        return if (provider != null) provider.getValue(key, tClass, default, isLocal, useDeviceISO) else default
    }
}
