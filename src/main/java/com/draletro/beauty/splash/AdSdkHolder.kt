/*
 * Initializes the ad SDK at most once per process and then hands out its ad manager. init must run
 * before getAdManager, which throws until the sInit flag is set.
 */
package com.draletro.beauty.splash

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

object AdSdkHolder {

    private val tag = "TTAdManagerHolder"

    /**
     * Set only after TTAdSdk.init returns, so later init calls are ignored.
     */
    private var sInit: Boolean = false

    private fun createAdConfig(context: Context): TTAdConfig {
        return TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(false)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .asyncInit(true)
                .coppa(0)
                .setGDPR(0)
                .build()
    }

    fun getAdManager(): TTAdManager {
        if (!sInit) {
            throw RuntimeException("TTAdSdk is not init, please check.")
        }
        return TTAdSdk.getAdManager()
    }

    fun init(context: Context) {
        if (!sInit) {
            TTAdSdk.init(context, createAdConfig(context))
            sInit = true
        }
    }

}
