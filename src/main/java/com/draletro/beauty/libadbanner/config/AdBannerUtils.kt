/*
 * Holds a process-wide initialization flag on one lazily created instance; isInitialized reads the
 * volatile sInitialized field, which callers set directly.
 */
package com.draletro.beauty.libadbanner.config

/**
 * Shared util to access status of initialization
 */
class AdBannerUtils private constructor() {
    @JvmField
    @Volatile
    var sInitialized: Boolean = false

    private object SingletonHolder {
        val instance = AdBannerUtils()
    }

    companion object {
        @JvmStatic
        val isInitialized: Boolean
            get() = instance.sInitialized

        @JvmStatic
        val instance: AdBannerUtils
            get() = SingletonHolder.instance
    }
}
