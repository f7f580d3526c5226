/*
 * Fetches a resource list with a GET request to the best host URL plus the configured API path and
 * "/moji/resource", and reports the outcome to the task's listener through runInHandler. execute
 * makes up to the configured retry count of attempts. Each attempt builds a fresh request and
 * hands it to the configuration's network worker with the JSON converter. On a valid response it
 * passes response.data to onSuccess. Errors reach the listener only when it is an
 * IFetchResourceListener. mCurCnt is instance state consumed by the loop and never reset, so a
 * later execute call continues from whatever count is left.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.os.Handler
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.EffectRequest
import com.ss.android.ugc.effectmanager.common.exception.StatusCodeException
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.task.NewNormalTask
import com.ss.android.ugc.effectmanager.common.utils.EffectRequestUtil
import com.ss.android.ugc.effectmanager.common.utils.NetworkUtils
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IFetchResourceListener
import com.ss.android.ugc.effectmanager.effect.model.ResourceListModel
import com.ss.android.ugc.effectmanager.effect.model.net.ResourceListResponse

class NewFetchResourceListTask constructor(
    private val mContext: EffectContext,
    handler: Handler?,
    taskFlag: String,
    private val extraParams: Map<String, String>?
) : NewNormalTask<ResourceListModel>(handler, taskFlag) {
    private val mConfiguration: EffectConfiguration = mContext.effectConfiguration
    /**
     * Attempt budget. With retryCount 3, the post-decrement runs the body with mCurCnt at 2, 1 and
     * 0, and 0 marks the final attempt. A retryCount of 0 runs no attempt and calls no listener.
     */
    private var mCurCnt: Int = mContext.effectConfiguration.retryCount


    override fun execute() {
        // Retry until the configured count is used up; a status code error fails at once
        while ((mCurCnt--) != 0) {
            try {
                val request = buildRequest()
                val response: ResourceListResponse? =
                    mConfiguration.effectNetWorker?.execute(request, mConfiguration.jsonConverter, ResourceListResponse::class.java)
                // A null worker, a null response or a failed checkValue moves on to the next
                // attempt; the last one reports 10002.
                if (response == null || !response.checkValue()) {
                    // mCurCnt is not yet 0, so an attempt remains and this failure is silently
                    // dropped.
                    if (mCurCnt != 0) continue
                    runInHandler {
                        if (baseListener is IFetchResourceListener) {
                            (baseListener as IFetchResourceListener).onFail(ExceptionResult(10002))
                        }
                    }
                    return
                }
                // Only the response's data reaches onSuccess, not the whole response; with no
                // listener set, the result is discarded.
                runInHandler {
                    if (baseListener != null) {
                        baseListener!!.onSuccess(response.data)
                    }
                }
                return
            } catch (e: Exception) {
                // Other exceptions on earlier attempts are swallowed and the loop retries. These
                // include any exception thrown by buildRequest.
                if (mCurCnt == 0 || e is StatusCodeException) {
                    runInHandler {
                        if (baseListener is IFetchResourceListener) {
                            (baseListener as IFetchResourceListener).onFail(ExceptionResult(e))
                        }
                    }
                    e.printStackTrace()
                    return
                }
            }

        }
    }

    /**
     * Common parameters come first and extraParams are added after them, so an extra key with the
     * same name replaces the common value.
     */
    private fun buildRequest(): EffectRequest {
        val urlParams = EffectRequestUtil.addCommonParams(mConfiguration)
        if (extraParams != null) {
            urlParams.putAll(extraParams)
        }
        return EffectRequest(
            "GET", NetworkUtils.buildRequestUrl(
                urlParams, mContext.bestHostUrl +
                        mConfiguration.apiAdress + "/moji/resource"
            )
        )
    }

    override fun onCancel() {}
}
