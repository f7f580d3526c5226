/*
 * Implements the helper by launching an IO coroutine that fetches the abtest panel when the A/B
 * flag is set, updates four standard panels, waits 500 ms, then fetches the default panel and
 * suspends until that fetch calls back. jobPrepare only logs and defers to the shared device-id
 * and network checks.
 */
package com.lemon.dataprovider.reqeuest.diff

import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.EffectFetchCallback
import com.bytedance.effect.data.EffectPanel
import com.lemon.dataprovider.reqeuest.SmoothABManager
import com.lm.components.log.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LokiLogicHelper :AbsLogicHelper{
    override fun jobDoing() {
        Logger.d(TAG,"jobDoing")


        // A new scope is created on each call, so jobDoing returns at once and nothing shown here
        // cancels the launched work.
        CoroutineScope(Dispatchers.IO).launch {
            val willRequestPanels: MutableList<String> = mutableListOf("filter2", "beauty", "makeup", "body")
            Logger.d(TAG, "tryUpdatePanelList")
            // The abtest panel is requested only when the smooth A/B flag is set; the four
            // standard panels are updated regardless.
            if (SmoothABManager.isNeedRequestSmoothAb){
                //如果是ab用户，那么需要请求特殊ab panel的效果
                EffectDataManager.fetchPanelSilently("abtest")
            }

            // fetch required panels
            EffectDataManager.updatePanels(willRequestPanels)
            // A fixed 500 ms pause separates the panel update call from the default panel fetch.
            delay(500)
            requestLokiStyle()
        }
    }

    override fun jobPrepare():Boolean{
        Logger.d(TAG,"jobPrepare")
        return super.jobPrepare()
    }

    /** 拉取 default 面板的效果，回调返回后恢复为 true */
    private suspend fun requestLokiStyle(): Boolean {
        // Suspends until the fetch callback fires. If it never fires, the coroutine stays
        // suspended. The result is always true, whatever the fetch reports.
        return suspendCoroutine {  continuation ->
            Logger.d(TAG, "requestLokiStyle")
            EffectDataManager.fetchPanel("default",object :EffectFetchCallback{
                override fun onFetchDataCallback(
                    effectPanel: EffectPanel?,
                    duration: Long,
                    fromCache: Boolean,
                    message: String?
                ) {
                    Logger.d(TAG, "requestLokiStyle finish")
                    // The panel, duration, cache flag and message passed to the callback are
                    // ignored; a second resume on the same continuation would throw, so this
                    // relies on the callback firing once.
                    continuation.resume(true)
                }

            })
        }
    }

    companion object {
        private const val TAG = "LokiLogicHelper"
    }
}
