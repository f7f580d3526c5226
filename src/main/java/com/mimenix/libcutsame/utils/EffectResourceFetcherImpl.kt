package com.mimenix.libcutsame.utils

import com.bytedance.effect.EffectDataManager
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.listener.FetchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.resourcefetcher.EffectResourceFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Fetches the effects a template uses through the app's effect data, one after another in scope;
 * each item gets its effect id and unpacked path. The first effect that cannot be had fails the
 * whole fetch.
 */
class EffectResourceFetcherImpl(private val scope: CoroutineScope) : EffectResourceFetcher() {

    override fun onFetch(effectItemList: List<EffectItem>, callback: Callback) {
        scope.launch(Dispatchers.IO) {
            for (item in effectItemList) {
                val effect = fetch(item.id)
                if (effect == null) {
                    callback.notifyError(-1, "effect ${item.id} not fetched")
                    return@launch
                }
                item.effectId = effect.effectId
                item.path = effect.unzipPath
            }
            callback.notifySuccess(effectItemList)
        }
    }

    private suspend fun fetch(id: String): Effect? = suspendCoroutine { continuation ->
        EffectDataManager.fetchEffectCompat(id, object : FetchEffectListener {
            override fun onStart(effect: Effect?) {}

            override fun onSuccess(effect: Effect?) = continuation.resume(effect)

            override fun onFail(effect: Effect?, e: ExceptionResult?) = continuation.resume(null)
        })
    }
}
