package com.draletro.beauty.effect.download

import com.bef.effectsdk.ResourceFinder
import com.ss.android.ugc.effectmanager.DownloadableModelSupport
import com.ss.android.vesdk.VESDK

/**
 * Hands the downloadable model support's resource finder to the video engine, so effects find the
 * models they need. ServerDataManager sets the support up when the effect network starts (and
 * hands the finder on itself); before that there is nothing to hand on.
 */
object EffectModelSupport {

    fun initEffectSdk() {
        if (!DownloadableModelSupport.isInitialized()) return
        VESDK.setEffectResourceFinder(
            DownloadableModelSupport.getInstance().resourceFinder as ResourceFinder
        )
    }
}
