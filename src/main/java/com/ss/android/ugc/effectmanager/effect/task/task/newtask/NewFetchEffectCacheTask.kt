/*
 * Reports whether a given effect is already present in the configured cache, without downloading
 * anything. execute checks the effect id with cache.has and posts the outcome through
 * runInHandler. On success the same effect is passed to any listener. A null effect, a missing
 * cache, an absent entry or an exception from the lookup is reported as a failure, and only to an
 * IFetchEffectListener.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.os.Handler
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.task.NewNormalTask
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.Effect

class NewFetchEffectCacheTask(effectContext: EffectContext, private val mEffect: Effect?, handler: Handler?, taskId: String) : NewNormalTask<Effect?>(handler, taskId) {
    private val mEffectConfiguration: EffectConfiguration = effectContext.effectConfiguration
    override fun onCancel() {}
    override fun execute() {
        val cache = mEffectConfiguration.cache
        // A null effect or cache uses the same error 10003 as a cache miss, so the listener cannot
        // tell these cases apart.
        if (mEffect == null || cache == null) {
            runInHandler {
                if (baseListener is IFetchEffectListener) {
                    (baseListener as IFetchEffectListener).onFail(mEffect, ExceptionResult(10003))
                }
            }
        } else {
            try {
                val has = cache.has(mEffect.id)
                if (has) {
                    runInHandler {
                        if (baseListener != null) {
                            baseListener!!.onSuccess(mEffect)
                        }
                    }
                } else {
                    runInHandler {
                        if (baseListener is IFetchEffectListener) {
                            (baseListener as IFetchEffectListener).onFail(mEffect, ExceptionResult(10003))
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors from the cache lookup are passed on as the exception itself rather than
                // as a fixed code.
                runInHandler {
                    if (baseListener is IFetchEffectListener) {
                        (baseListener as IFetchEffectListener).onFail(mEffect, ExceptionResult(e))
                    }
                }
            }
        }
    }
}
