package com.draletro.beauty.effect.download

import com.lemon.faceu.common.core.FuCore
import com.ss.android.ugc.effectfetcher.DownloadableModelSupportSingleton
import com.ss.android.vesdk.VESDK

/**
 * Sets the effect SDK's downloadable model support up and hands its resource finder to the video
 * engine, so effects find the models they need.
 */
object EffectModelSupport {

    fun initEffectSdk() {
        VESDK.setEffectResourceFinder(
            DownloadableModelSupportSingleton.getDownloadableResourceFinder(FuCore.getAppContext())
        )
    }
}
