/*
 * Registers the downloadable-model resource finder with VESDK once; @Synchronized and isInit turn
 * later or concurrent init calls into no-ops.
 */
package com.bytedance.corecamera.camera.basic.helper

import com.bef.effectsdk.ResourceFinder
import com.ss.android.vesdk.VESDK
import com.ss.android.ugc.effectmanager.DownloadableModelSupport

object EffectFinderInitializer {

    private var isInit = false

    @Synchronized
    fun init() {
        if(isInit) return
        VESDK.setEffectResourceFinder(DownloadableModelSupport.getInstance().resourceFinder as ResourceFinder)
        isInit = true
    }

}
