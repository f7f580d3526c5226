/*
 * Fetches the current user's favorite effect list from the server over a bounded number of
 * attempts and delivers the result on the handler. execute builds one GET request and reuses it
 * for every attempt. It stops early when the task is cancelled or when a response passes
 * checkValue. Only the last failed attempt reports an error, through onFail.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.os.Handler
import android.text.TextUtils
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.EffectRequest
import com.ss.android.ugc.effectmanager.common.listener.IJsonConverter
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.task.NewNormalTask
import com.ss.android.ugc.effectmanager.common.utils.EffectRequestUtil
import com.ss.android.ugc.effectmanager.common.utils.EffectUtils
import com.ss.android.ugc.effectmanager.common.utils.NetworkUtils
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IFetchFavoriteList
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse

/**
 *  获取当前用户道具收藏列表
 */
class NewFetchFavoriteListTask(mEffectContext: EffectContext,
                               private val mPanel: String?,
                               taskFlag: String,
                               handler: Handler?) : NewNormalTask<FetchFavoriteListResponse>(handler, taskFlag) {
    private val mEffectContext: EffectContext
    private val mConfiguration: EffectConfiguration
    private val mJsonConverter: IJsonConverter
    private val mCurCnt: Int


    init {
        this.mEffectContext = mEffectContext
        mConfiguration = mEffectContext.effectConfiguration
        mJsonConverter = mEffectContext.effectConfiguration.jsonConverter
        // retryCount is the total number of attempts; if it is zero or negative the loop never
        // runs, so no success or failure is reported.
        mCurCnt = mConfiguration.retryCount
    }

    /**
     * Nothing to release here; cancellation is only observed through isCanceled at the start of
     * each attempt.
     */
    override fun onCancel() {

    }

    override fun execute() {
        val request = buildRequest()
        for (i in 0 until mCurCnt) {
            try {
                if (isCanceled) {
                    return
                }
                val response = mConfiguration.effectNetWorker?.execute(request, mJsonConverter, FetchFavoriteListResponse::class.java)
                if (response != null && response.checkValue()) {
                    // Local paths under effectDir are filled in for both effects and
                    // collectEffects before the listener receives the response.
                    EffectUtils.setEffectPath(mConfiguration.effectDir.absolutePath, response.effects)
                    EffectUtils.setEffectPath(mConfiguration.effectDir.absolutePath, response.collectEffects)
                    runInHandler { baseListener?.onSuccess(response) }
                    return
                } else if (i == mCurCnt - 1) {
                    onFail(ExceptionResult(10002))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions follow the same rule and are reported only on the final attempt.
                if (i == mCurCnt - 1) {
                    onFail(ExceptionResult(e))
                }

            }

        }

    }

    private fun onFail(e: ExceptionResult) {
        runInHandler {
            // The failure is dropped if the listener does not implement IFetchFavoriteList.
            if (baseListener is IFetchFavoriteList) {
                (baseListener as IFetchFavoriteList).onFailed(e)
            }
        }
    }

    private fun buildRequest(): EffectRequest {
        val sParamsMap = EffectRequestUtil.addCommonParams(mConfiguration)
        // A null or empty panel is left out of the query parameters.
        if (!TextUtils.isEmpty(mPanel)) {
            sParamsMap["panel"] = mPanel!!
        }
        // The common parameters are appended to this base URL by buildRequestUrl.
        val url = mEffectContext.bestHostUrl + mConfiguration.apiAdress + "/v3/effect/my"
        return EffectRequest("GET", NetworkUtils.buildRequestUrl(sParamsMap, url))
    }


}
