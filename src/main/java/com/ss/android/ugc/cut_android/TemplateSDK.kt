/*
 * Loads the native cutsame library at most once per process and logs how long System.loadLibrary
 * took; init must run before the SDK is used.
 */
package com.ss.android.ugc.cut_android

import android.os.SystemClock

/**
 * SDK 初始化入口，使用前需先调用 [init] 完成初始化
 */
object TemplateSDK {

    private const val TAG = "cut.TemplateSDK"

    /**
     * Volatile so the unlocked first check in loadSo sees a true written under the lock by another
     * thread.
     */
    @JvmStatic
    @Volatile
    private var soLoaded = false

    /**
     * 初始化剪同款 SDK
     */
    fun init() {
        loadSo()
    }


    private fun loadSo() {
        if (!soLoaded) {
            synchronized(this) {
                if (!soLoaded) {
                   TemplateSDKLancet.logInfo(TAG, "loadLibrary start")
                    val start = SystemClock.uptimeMillis()
                    System.loadLibrary("cutsame")
                    // Set only after loadLibrary returns, so if loading throws the flag stays
                    // false and a later init retries.
                    soLoaded = true
                    val cost = SystemClock.uptimeMillis() - start
                  TemplateSDKLancet.logInfo(TAG, "loadLibrary cost $cost ms")
                }
            }
        }
    }
}
