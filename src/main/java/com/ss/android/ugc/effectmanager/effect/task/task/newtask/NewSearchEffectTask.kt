/*
 * Searches a panel's effects by keyword with cursor and count paging, sending a GET request to
 * "/search" and making up to the configured retry count of attempts. The request is built once
 * before the loop and reused on every attempt. Each attempt calls the network worker's execute for
 * a stream and then its parse with the JSON converter. A valid SearchEffectResponse has its
 * effects, collection and bindEffects lists passed through EffectUtils.setEffectField with the
 * effect directory and panel. It is then delivered to onSuccess on the handler. Failures reach
 * only an ISearchEffectListener.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.os.Handler
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.EffectRequest
import com.ss.android.ugc.effectmanager.common.exception.StatusCodeException
import com.ss.android.ugc.effectmanager.common.listener.IJsonConverter
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.task.NewNormalTask
import com.ss.android.ugc.effectmanager.common.utils.EffectRequestUtil
import com.ss.android.ugc.effectmanager.common.utils.EffectUtils
import com.ss.android.ugc.effectmanager.common.utils.NetworkUtils
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.ISearchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.SearchEffectResponse
import java.io.InputStream

class NewSearchEffectTask constructor(
    private val mContext: EffectContext,
    private val panel: String,
    private val keyword: String,
    private val count: Int,
    private val cursor: Int,
    private val extraParams: Map<String, String>?,
    handler: Handler?,
    taskFlag: String
) : NewNormalTask<SearchEffectResponse>(handler, taskFlag) {
    private val mConfiguration: EffectConfiguration = mContext.effectConfiguration
    private val mJsonConverter: IJsonConverter = mConfiguration.jsonConverter
    /**
     * This is a mutable per-instance counter. With retryCount 2, the body runs with mCurCnt at 1
     * and then 0.
     */
    private var mCurCnt: Int = mContext.effectConfiguration.retryCount

    override fun execute() {
        // Built outside the loop, so every retry sends the identical URL.
        val request = buildRequest(keyword, count, cursor)
        // Retry until the configured count is used up; a status code error fails at once
        while ((mCurCnt--) != 0) {
            try {
                // Cancellation is checked at the start of each attempt. When set, the return below
                // ends the task with no listener call.
                if (!isCanceled) {
                    // If effectNetWorker is null, both the stream and the response are null, and
                    // the attempt counts as an invalid response.
                    val inputStream: InputStream? = mConfiguration.effectNetWorker?.execute(request)
                    val response: SearchEffectResponse? =
                        mConfiguration.effectNetWorker?.parse(
                            request,
                            inputStream,
                            mJsonConverter,
                            SearchEffectResponse::class.java
                        )
                    if (response == null || !response.checkValid()) {
                        // Only the final attempt reports 10014; earlier invalid responses fall
                        // straight through to the next attempt.
                        if (mCurCnt == 0) {
                            runInHandler {
                                if (baseListener is ISearchEffectListener) {
                                    (baseListener as ISearchEffectListener).onFail(ExceptionResult(10014))
                                }
                            }
                        }
                        // On the final attempt, the condition then reads mCurCnt as 0 and the loop
                        // ends, leaving it at -1.
                        continue
                    }
                    // If effectDir is null, a null path is passed. The same panel is applied to
                    // all three lists.
                    EffectUtils.setEffectField(
                        mConfiguration.effectDir?.absolutePath,
                        panel,
                        response.effects
                    )
                    EffectUtils.setEffectField(
                        mConfiguration.effectDir?.absolutePath,
                        panel,
                        response.collection
                    )
                    EffectUtils.setEffectField(
                        mConfiguration.effectDir?.absolutePath,
                        panel,
                        response.bindEffects
                    )
                    runInHandler {
                        if (baseListener != null) {
                            baseListener!!.onSuccess(response)
                        }
                    }
                }
                return
            } catch (e: Exception) {
                // Parse and network exceptions other than StatusCodeException are swallowed on
                // earlier attempts so the loop can retry.
                if (mCurCnt == 0 || e is StatusCodeException) {
                    runInHandler {
                        if (baseListener is ISearchEffectListener) {
                            (baseListener as ISearchEffectListener).onFail(ExceptionResult(e))
                        }
                    }
                    e.printStackTrace()
                    return
                }
            }
        }
    }

    /**
     * count and cursor are sent as decimal strings, so cursor 20 becomes "20". Because extraParams
     * is applied last, it can override panel, keyword, cursor, count or any common parameter.
     */
    private fun buildRequest(keyword: String, count: Int, cursor: Int): EffectRequest {
        val params: MutableMap<String, String> =
            EffectRequestUtil.addCommonParams(mConfiguration)
        // panel is read from the field, while keyword, count and cursor come from the arguments.
        params["panel"] = panel
        params["keyword"] = keyword
        params["cursor"] = cursor.toString()
        params["count"] = count.toString()
        if (extraParams != null) {
            params.putAll(extraParams)
        }
        return EffectRequest(
            "GET",
            NetworkUtils.buildRequestUrl(params, mContext.bestHostUrl + mConfiguration.apiAdress + "/search")
        )
    }

    override fun onCancel() {}

}
