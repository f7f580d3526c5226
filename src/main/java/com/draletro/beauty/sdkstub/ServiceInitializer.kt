package com.draletro.beauty.sdkstub

import android.content.Context

/**
 * No-op stub
 */
object ServiceInitializer {
    fun init(context: Context?) {}
    /**
     * Always false, even after init, because every call here is a no-op.
     */
    fun isInit(): Boolean { return false }
    fun release() {}
    fun setChannel(channel: String?){}
    fun setLaunchUri(uri: String?) {}
}
