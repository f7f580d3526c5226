/*
 * Resolves a batch of effect items to local unzip paths in two lookup steps for each type group,
 * then reports the whole batch back. onFetch groups the items by type on a GlobalScope coroutine.
 * For each group it first maps each item's id to an effectId, using the group as the "panel"
 * parameter. Only if that succeeds does it fetch those effects and copy each unzip path onto the
 * item. Both suspending helpers turn listener callbacks into a Boolean and change the passed items
 * in place, so their order matters: the second matches on effectId values written by the first.
 */
package com.ss.android.ugc.effectfetcher

import android.util.Log
import com.ss.android.ugc.effectmanager.EffectManager
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListByIdsListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse
import com.ss.android.ugc.resourcefetcher.EffectResourceFetcher
import kotlin.coroutines.resume
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

const val EXTRA_KEY_DEFAULT_RESOURCE_POSTFIX = "integration"

open class CutSameEffectFetcher(private val effectManager: EffectManager) : EffectResourceFetcher() {
    override fun onFetch(effectItemList: List<EffectItem>, callback: Callback) {
        Log.d(TAG, "fetch : $effectItemList")
        // The work is launched on GlobalScope, so onFetch returns before any item is resolved and
        // the job is not bound to a caller's lifecycle.
        GlobalScope.launch {
            // Grouping keeps first-seen order, so items of types A, B, A become {A: [1st, 3rd], B:
            // [2nd]} and trigger two requests.
            val effectListByCategory = mutableMapOf<String, MutableList<EffectItem>>()
            for (effectItem in effectItemList) {
                effectListByCategory.getOrPut(effectItem.type) { mutableListOf() }.add(effectItem)
            }

            for ((category, effectList) in effectListByCategory) {
                // If the id lookup fails, the download step is skipped for that group, and its
                // items keep their old effectId and path.
                if (fetchEffectListWithoutCallback(effectList, category)) {
                    effectList.forEach {
                        Log.d(TAG, "After fetchEffectListWithoutCallback : ${it.id}, ${it.effectId}")
                    }
                    fetchEffectWithoutCallback(effectList)
                }
            }
            effectItemList.forEach {
                Log.d(TAG, "After fetchEffectWithoutCallback : $it")
            }
            // This is called as success whatever each group's outcome was, so callers have to
            // check each item's path themselves.
            callback.notifySuccess(effectItemList)
        }
    }

    /**
     * Suspends until a listener callback resumes it with true for success or false for failure; a
     * null response or null data still counts as success.
     */
    private suspend fun fetchEffectListWithoutCallback(effectList: MutableList<EffectItem>, category: String) = suspendCancellableCoroutine<Boolean> { con ->
        effectManager.fetchEffectList(effectList.map { it.id }, mapOf("panel" to category),
                object : IFetchEffectListByIdsListener {
                    override fun onSuccess(effectListResponse: EffectListResponse?) {
                        effectListResponse?.data?.forEach { effect ->
                            if (effect.effectId == null)
                                Log.w(TAG, "fetchEffectListWithoutCallback, onSuccess found null effectId = ${effect.resourceId}")
                            // Only the first item whose id equals the resourceId is updated, so a
                            // duplicate id further down the list gets no effectId.
                            effectList.find { it.id == effect.resourceId }?.apply {
                                this.effectId = effect.effectId
                            }
                        }
                        con.resume(true)
                    }

                    override fun onFail(exceptionResult: ExceptionResult?) {
                        Log.w(TAG, "fetchEffectListWithoutCallback, onFail. $effectList")
                        con.resume(false)
                    }
                })

    }

    /**
     * Passes every item's effectId, including any that the first step did not fill in.
     */
    private suspend fun fetchEffectWithoutCallback(effectList: MutableList<EffectItem>) = suspendCancellableCoroutine<Boolean> { con ->
        effectManager.fetchEffectList(effectList.map { it.effectId }.toList(), true,
                null, object : IFetchEffectListListener {
            override fun onSuccess(effects: MutableList<Effect>?) {
                // Only a null list counts as failure; an empty list resumes true without setting
                // any path.
                if (effects == null) {
                    Log.w(TAG, "fetchEffectWithoutCallback, onSuccess. but list empty")
                    con.resume(false)
                } else {
                    effects.forEach { effect ->
                        effectList.find { it.effectId == effect.effectId }?.apply {
                            this.path = effect.unzipPath
                        }
                    }
                    con.resume(true)
                }
            }

            override fun onFail(exceptionResult: ExceptionResult?) {
                Log.w(TAG, "fetchEffectWithoutCallback, onFail : $exceptionResult")
                con.resume(false)
            }
        })
    }


    companion object {
        const val TAG = "cut.EffectFetcher"
    }
}
