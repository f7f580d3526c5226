/*
 * Every method here has an empty body, and isInit always answers false, whatever init calls came
 * before.
 */
package com.draletro.beauty.sdkstub

import android.content.Context

/**
 * No-op stub
 */
object ServiceInitializer {
    @JvmOverloads
    fun init(context: Context? = null) {}
    fun isInit(): Boolean { return false }
    fun release() {}
    fun setChannel(channel: String?){}
    fun setLaunchUri(uri: String?) {}
}
