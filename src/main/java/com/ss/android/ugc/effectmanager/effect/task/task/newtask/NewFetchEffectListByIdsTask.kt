/*
 * Fetches effect details for a list of effect ids from the v3/effect/list endpoint, retrying up to
 * the configured retry count. Each attempt rebuilds the GET request from the common parameters,
 * the caller's extra parameters and the JSON-encoded ids. The network worker then executes and
 * parses it into an EffectListResponse. A valid response gets effect paths set on both its data
 * and collection lists before any listener receives it. Failures reach only an
 * IFetchEffectListByIdsListener.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.os.Handler
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.EffectRequest
import com.ss.android.ugc.effectmanager.common.exception.StatusCodeException
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.task.NewNormalTask
import com.ss.android.ugc.effectmanager.common.utils.EffectRequestUtil
import com.ss.android.ugc.effectmanager.common.utils.EffectUtils
import com.ss.android.ugc.effectmanager.common.utils.NetworkUtils
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListByIdsListener
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse

class NewFetchEffectListByIdsTask(private val mContext: EffectContext, private val mEffectIds: List<String>?, handler: Handler?,
                                  taskFlag: String, private val extraParams: Map<String, String>?) : NewNormalTask<EffectListResponse>(handler, taskFlag) {
    private val mConfiguration: EffectConfiguration = mContext.effectConfiguration
    /**
     * Attempts left, set from the retry count in init. With 3, the decrementing loop test leaves
     * 2, 1 and 0 inside the body, and 0 means the last attempt. A retry count of 0 sends no
     * request and calls no listener.
     */
    private var mCurCnt: Int = 0

    init {
        mCurCnt = mContext.effectConfiguration.retryCount
    }

    override fun onCancel() {
    }

    override fun execute() {
        // Retry until the count runs out; a StatusCodeException fails at once.
        while (mCurCnt-- != 0) {
            try {
                val request = buildRequest(mEffectIds)
                val response = mConfiguration.effectNetWorker?.execute(request,
                        mConfiguration.jsonConverter, EffectListResponse::class.java)
                // An invalid or null response falls through to the next attempt. Only when none
                // remain is failure code 10014 posted, after which the loop ends on its own test.
                if (response == null || !response.checkValue()) {
                    if (mCurCnt == 0) {
                        runInHandler {
                            if (baseListener is IFetchEffectListByIdsListener) {
                                (baseListener as IFetchEffectListByIdsListener).onFail(ExceptionResult(10014))
                            }
                        }
                    }
                } else {
                    // Paths are set on both the data and collection lists under the effect
                    // directory before the success callback is posted.
                    EffectUtils.setEffectPath(mConfiguration.effectDir!!.absolutePath, response.data)
                    EffectUtils.setEffectPath(mConfiguration.effectDir!!.absolutePath, response.collection)
                    runInHandler {
                        if (baseListener != null) {
                            baseListener!!.onSuccess(response)
                        }
                    }
                    break
                }
            } catch (e: Exception) {
                // A StatusCodeException ends the loop at once. Other exceptions are retried until
                // the last attempt, then reported and printed.
                if (mCurCnt == 0 || e is StatusCodeException) {
                    runInHandler {
                        if (baseListener is IFetchEffectListByIdsListener) {
                            (baseListener as IFetchEffectListByIdsListener).onFail(ExceptionResult(e))
                        }
                    }
                    e.printStackTrace()
                    break
                }
            }

        }
    }

    private fun buildRequest(effect_ids: List<String>?): EffectRequest {
        val map = EffectRequestUtil.addCommonParams(mConfiguration)
        // Extra params go in after the common ones, so they override a common key of the same
        // name. effect_ids is put last, so it always replaces an extra param with that key.
        if (extraParams != null) {
            map.putAll(extraParams)
        }
        map.put("effect_ids", NetworkUtils.toJson(effect_ids))
        val url = NetworkUtils.buildRequestUrl(map, mContext.bestHostUrl + mConfiguration.apiAdress + "/v3/effect/list")
        return EffectRequest("GET", url)
    }
}
