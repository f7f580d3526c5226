package com.bytedance.effect

import android.content.Context

/**
 * Opens the effect level store once per test JVM, as the application does once per process:
 * AdjustDatabase's thread can start only once, and Robolectric keeps statics between test classes.
 */
object EffectParamsOnce {
    private var opened = false

    fun init(context: Context) {
        if (!opened) {
            EffectParamManager.init(context)
            opened = true
        }
    }
}
