package com.draletro.beauty.effect.download

import com.bef.effectsdk.ResourceFinder
import com.ss.android.ugc.effectmanager.DownloadableModelSupport
import com.ss.android.vesdk.VESDK

/**
 * Sets the effect SDK's downloadable model support up and hands its resource finder to the video
 * engine, so effects find the models they need.
 */
object EffectModelSupport {

    fun initEffectSdk() {
        VESDK.setEffectResourceFinder(
            DownloadableModelSupport.getInstance().resourceFinder as ResourceFinder
        )
    }
}
