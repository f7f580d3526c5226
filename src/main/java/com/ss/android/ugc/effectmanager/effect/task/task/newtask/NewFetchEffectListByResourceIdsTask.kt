/*
 * Fetches effects by resource id from the v3/effect/listByResourceId endpoint, using the same
 * retry scheme as the id-based list fetch. Each attempt rebuilds the GET request and parses the
 * result into an EffectListResponse. A valid response has paths set on its data and collection
 * effects and is posted to any listener. Failures are delivered only to an
 * IFetchEffectListByIdsListener, the same listener type used for id lookups.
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

class NewFetchEffectListByResourceIdsTask(private val mContext: EffectContext, private val mEffectIds: List<String>?, handler: Handler?,
                                          taskFlag: String, private val extraParams: Map<String, String>?) : NewNormalTask<EffectListResponse>(handler, taskFlag) {
    private val mConfiguration: EffectConfiguration = mContext.effectConfiguration
    /**
     * Attempts left, taken from the retry count. The loop test decrements it, so a count of 2 runs
     * two attempts with 1 and then 0, and 0 marks the last one. A count of 0 runs none.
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
                // A bad or null response is not reported until the final attempt, which posts
                // failure code 10014. Earlier attempts simply loop again.
                if (response == null || !response.checkValue()) {
                    if (mCurCnt == 0) {
                        runInHandler {
                            if (baseListener is IFetchEffectListByIdsListener) {
                                (baseListener as IFetchEffectListByIdsListener).onFail(ExceptionResult(10014))
                            }
                        }
                    }
                } else {
                    // Both lists get effect paths under the configured effect directory before the
                    // listener sees the response.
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
                // A StatusCodeException stops retrying immediately. Any other exception is ignored
                // unless no attempts remain.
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

    private fun buildRequest(effectResourceIds: List<String>?): EffectRequest {
        val map = EffectRequestUtil.addCommonParams(mConfiguration)
        // Extra params are merged after the common params and so can override them. resource_ids,
        // written last as JSON, cannot be overridden by an extra param.
        if (extraParams != null) {
            map.putAll(extraParams)
        }
        map.put("resource_ids", NetworkUtils.toJson(effectResourceIds))
        val url = NetworkUtils.buildRequestUrl(map, mContext.bestHostUrl + mConfiguration.apiAdress + "/v3/effect/listByResourceId")
        return EffectRequest("GET", url)
    }
}
