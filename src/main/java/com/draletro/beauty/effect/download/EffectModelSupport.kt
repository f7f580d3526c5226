package com.draletro.beauty.effect.download

import com.bef.effectsdk.ResourceFinder
import com.ss.android.ugc.effectmanager.DownloadableModelSupport
import com.ss.android.vesdk.VESDK

/**
 * Hands the effect SDK's downloadable model support's resource finder to the video engine, so
 * effects find the models they need.
 */
object EffectModelSupport {

    /**
     * Does nothing until the effect manager has set the model support up (ServerDataManager, once a
     * device id is known), which hands the finder on itself then.
     */
    fun initEffectSdk() {
        if (!DownloadableModelSupport.isInitialized()) {
            return
        }
        VESDK.setEffectResourceFinder(
            DownloadableModelSupport.getInstance().resourceFinder as ResourceFinder
        )
    }
}
