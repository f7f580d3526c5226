package com.draletro.beauty.init.sdk

import android.content.Context
import com.draletro.beauty.bootstrap.AppInitializer
import com.draletro.beauty.splash.AdSdkHolder

/**
 * Sets the third-party SDKs up at app start: the crash monitor and the ad SDK.
 */
object SdkInit {

    fun init(context: Context) {
        AppInitializer().init(context)
        AdSdkHolder.init(context)
    }
}
