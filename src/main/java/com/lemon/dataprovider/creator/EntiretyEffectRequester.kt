/*
 * Turns three callback-based effect SDK requests into suspend functions: each one starts its
 * request inside suspendCoroutine and keeps the caller suspended until one of its callbacks
 * resumes it. requestPaging forwards the paging arguments to the SDK, converts the returned page
 * with EffectTransformer, and packs a success flag, the elapsed time and the list into a
 * FetchResult. fetchCategoryList checks connectivity first and yields the panel's categories or
 * null. isChannelAvailable reduces the channel check to a Boolean. The methods share no state, so
 * they can be called in any order.
 */
package com.lemon.dataprovider.creator

import com.bytedance.common.utility.k
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.EffectFetchCallback
import com.bytedance.effect.config.TtEffectManager
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.data.EffectPanel
import com.bytedance.effect.data.EffectTransformer
import com.bytedance.effect.network.FetchResult
import com.lemon.dataprovider.download2.DownloadReporter
import com.lemon.dataprovider.reqeuest.BaseEffectRequester
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class EntiretyEffectRequester : BaseEffectRequester() {

    /**
     * The cursor is never sent to the SDK; it is only stamped, as a string, onto the converted
     * effects, while offset, count, sortType and extra go to the request unchanged.
     */
    suspend fun requestPaging(
        panel: String,
        cursor: Long,
        category: String = "all",
        offset: Int = 0,
        count: Int = 0,
        sortType: Int = 0,
        extra: String = "0",
        reloadRequest: Boolean = false,
        type: Int
    ): FetchResult<List<EffectInfo2>?> {
        return suspendCoroutine { continuation ->
            val requestTime = System.currentTimeMillis()
            TtEffectManager.instance.fetchCategoryEffect(
                panel,
                category,
                offset,
                count,
                sortType,
                extra,
                reloadRequest,
                object : com.ss.android.ugc.effectmanager.effect.callback.ListCallback {
                    override fun onSuccess(responseModel: CategoryPageModel?) {
                        // Elapsed time counts from just before the fetch was issued, so a request
                        // started at 1000 ms and answered at 1250 ms gives 250.
                        val responseTime = System.currentTimeMillis() - requestTime
                        // A null page still resumes as a success, carrying a null list.
                        val effectList = responseModel?.let {
                            EffectTransformer.instance.toEffectInfoList(it, panel, cursor.toString(), category, type)
                        }
                        continuation.resume(FetchResult(true, responseTime, effectList, reloadRequest))
                    }

                    override fun onFail(ex: com.ss.android.ugc.effectmanager.common.task.ExceptionResult?) {
                        Logger.d("EntiretyEffectRequester", "requestPaging error, ${ex?.msg}")
                        val responseTime = System.currentTimeMillis() - requestTime
                        continuation.resume(FetchResult(false, responseTime, null, reloadRequest, ex?.msg ?: "net response error"))
                    }
                }
            )
        }
    }

    suspend fun fetchCategoryList(panel: String): List<EffectCategory>? {
        return suspendCoroutine { continuation ->
            // only fetch the panel when the network is available
            if (k.Z(FuCore.getCore().context)) {
                EffectDataManager.fetchPanel(panel, object : EffectFetchCallback {
                    override fun onFetchDataCallback(
                        effectPanel: EffectPanel?,
                        duration: Long,
                        fromCache: Boolean,
                        msg: String?
                    ) {
                        // Resumes with the panel's categories whatever the fetch reports.
                        continuation.resume(effectPanel?.categoryList)
                    }
                })
            } else {
                // The caller is resumed before the failure report is sent, and the report records
                // an empty category list and a zero duration.
                continuation.resume(null)
                DownloadReporter.sendCategoryPanelEvent(panel, "creator", false,
                    emptyList(), 0L, false, "net not available")
            }

        }
    }

    suspend fun isChannelAvailable(panel: String): Boolean {
        return suspendCoroutine { continuation ->
            TtEffectManager.instance.checkEffectListUpdate(panel, object : com.ss.android.ugc.effectmanager.effect.listener.CheckChannelListener {
                override fun checkChannelSuccess(available: Boolean) {
                    continuation.resume(available)
                }

                // Errors are folded into false, so callers cannot tell an unavailable channel from
                // a failed check.
                override fun checkChannelFailed(ex: com.ss.android.ugc.effectmanager.common.task.ExceptionResult?) {
                    continuation.resume(false)
                }
            })
        }
    }

}
