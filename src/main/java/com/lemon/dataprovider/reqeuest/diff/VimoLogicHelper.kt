/*
 * Implements the helper on the calling thread: it starts a style update, fetches the abtest panel
 * when the A/B flag is set, then updates the four standard panels; jobPrepare defers to the shared
 * checks.
 */
package com.lemon.dataprovider.reqeuest.diff

import com.bytedance.effect.EffectDataManager
import com.lemon.dataprovider.reqeuest.SmoothABManager
import com.lm.components.log.Logger

class VimoLogicHelper : AbsLogicHelper {
    override fun jobDoing() {
        Logger.d(TAG, "jobDoing")


        // The style update is called first here, with no delay, unlike the coroutine-based helper,
        // which fetches the default panel last.
        EffectDataManager.tryUpdateStyle()

        val willRequestPanels: MutableList<String> = mutableListOf("filter2", "beauty", "makeup", "body")
        if (SmoothABManager.isNeedRequestSmoothAb){
            //如果是ab用户，那么需要请求特殊ab panel的效果
            EffectDataManager.fetchPanelSilently("abtest")
        }

        // fetch required panels
        EffectDataManager.updatePanels(willRequestPanels)
    }

    override fun jobPrepare():Boolean{
        Logger.d(TAG,"jobPrepare")
        return super.jobPrepare()
    }



    companion object {
        private const val TAG = "VimoLogicHelper"
    }
}
