/*
 * Requests the effect list of each named panel through TtEffectManager and merges the results into
 * one EffectResp for a listener. start resets the shared counters and response list, then for each
 * panel runs an update check followed by a fetch. Every fetch outcome, and the "not inited" check
 * failure, ends in fetchEffectChannelFinish. When the finished count reaches the panel count,
 * getEffectResp builds the merged response on an IO coroutine. Runs that overlap on one instance
 * share these counters and lists.
 */
package com.lemon.dataprovider.reqeuest

import android.util.Log
import com.bytedance.effect.config.TtEffectManager
import com.lemon.dataprovider.convert.ConverterRegistry
import com.ss.android.ugc.effectmanager.effect.listener.CheckChannelListener
import com.ss.android.ugc.effectmanager.effect.listener.FetchEffectChannelListener
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException

open class BaseEffectRequester {

    interface IFetchEntiretyEffect {
        fun fetEffectRespFinish(effectResp: EffectResp)
    }

    /**
     * Counts panels that ended, with or without data; successRequestCount counts only those that
     * returned a response, and getEffectResp compares the two.
     */
    private val finishRequestCount = AtomicInteger(0)
    private val successRequestCount = AtomicInteger(0)
    /**
     * Its size is the number of finishes that triggers the listener.
     */
    private var panelList = ArrayList<String>()
    @JvmField
    var responseList = ArrayList<EffectChannelResponse>()

    // 用于特效面板请求完成后的回调接口
    @JvmField
    var fetchEntiretyEffectListener: IFetchEntiretyEffect? = null

    /**
     * Set from the url prefix of the most recently built response.
     */
    private var urlPrefix = ""

    /**
     * With an empty panel list no request is made and fetchEffectChannelFinish is never called, so
     * the listener is never invoked.
     */
    open fun start(panelList: ArrayList<String>,
                   listener: IFetchEntiretyEffect) {
        this.panelList = panelList
        this.fetchEntiretyEffectListener = listener
        finishRequestCount.set(0)
        successRequestCount.set(0)
        responseList = ArrayList()

        //通过TTEffectManger请求对应的effect面板
        panelList.forEach {
            TtEffectManager.instance.checkEffectListUpdate(it, object : CheckChannelListener {
                override fun checkChannelSuccess(needUpdate: Boolean) {
                    Log.i(TAG, "check effect list update, panel:${it}, needUpdate:${needUpdate}")
                    // The third argument is the inverse of needUpdate: false when the check
                    // reports an update, true otherwise.
                    TtEffectManager.instance.fetchEffectList(it, FetchEffectListener(it), !needUpdate)
                }

                override fun checkChannelFailed(exception: com.ss.android.ugc.effectmanager.common.task.ExceptionResult?) {
                    // When the manager reports it is not initialised, this panel is counted as
                    // finished without data and is never fetched.
                    if ("EffectManager has not be inited!!!" == exception?.getMsg()) {
                        fetchEffectChannelFinish(null)
                        Log.i(TAG, "check update failed for not inited")
                        return
                    }
                    Log.i(TAG, "check update failed:${it}")
                    // Any other check failure still fetches, passing true as the third argument.
                    TtEffectManager.instance.fetchEffectList(it, FetchEffectListener(it), true)
                    Log.i(TAG, "fetch effect panel failed, panel:${it}")
                }
            })
        }
    }

    /**
     * Inner class so it can report into the outer instance's counters; panel is used only for
     * logging.
     */
    private inner class FetchEffectListener(val panel: String) :
        FetchEffectChannelListener {
        override fun onSuccess(response: EffectChannelResponse?) {
            fetchEffectChannelFinish(response)
            Log.i(TAG, "fetch effect panel success, panel:${panel}")
        }

        override fun onFail(exception: com.ss.android.ugc.effectmanager.common.task.ExceptionResult?) {
            fetchEffectChannelFinish(null)
            Log.i(TAG, "fetch effect panel failed, panel:${panel}, error:${exception?.getMsg()}")
        }
    }

    //每个特效面板的特效列表拉取结束后调用
    @Synchronized
    fun fetchEffectChannelFinish(response: EffectChannelResponse?) {
        // The method is synchronized so the count, the list append and the completion test see one
        // consistent state.
        val count = finishRequestCount.incrementAndGet()
        if (response != null) {
            responseList.add(response)
            successRequestCount.incrementAndGet()
        }

        //当所有的面板请求完成时回调
        if (count == panelList.size) {
            // The completion test matches only once per run; for example, with 5 panels and 2
            // failures, the fifth finish gives count 5 with 3 successes. The merged response is
            // built, and the listener called, on an IO thread rather than the caller's.
            GlobalScope.launch(Dispatchers.IO) {
                val effectResp = getEffectResp(responseList)
                fetchEntiretyEffectListener?.fetEffectRespFinish(effectResp)
            }
        }
    }

    fun getEffectResp(list: ArrayList<EffectChannelResponse>): EffectResp {
        val response = EffectResp()

        // True when any panel finished without a response; in the example above, 5 finished
        // against 3 successes.
        val isMissData = finishRequestCount.get() != successRequestCount.get()
        Log.i(TAG, "is miss data:${isMissData}")
        response.setIsMisData(isMissData)

        // With no responses, the result carries only the missing-data flag.
        if (list.isEmpty()) return response

        // Conversion errors are logged and swallowed, so the response may be returned with the url
        // prefix set but no categories.
        try {
            response.setConfig_version(0)
            // The url prefix is taken from the first response in completion order only.
            response.setUrl_prefix(getUrlPrefixSafe(list[0].getUrlPrefix()))
            urlPrefix = response.getUrl_prefix()
            response.setCategory(getCategoryBeanList(list))
        } catch (ex: Exception) {
            Log.i(TAG, "get effect resp failed, error msg:${ex.message}")
        }
        return response
    }

    open fun getUrlPrefixSafe(list: List<String>?): String {
        // Returns the first entry, or an empty string for a null or empty list.
        return if (list.isNullOrEmpty()) "" else list.get(0)
    }

    @Throws(JSONException::class)
    private fun getCategoryBeanList(list: ArrayList<EffectChannelResponse>): List<EffectResp.CategoryBean> {
        // Categories are appended in the order the responses completed, not the order of the panel
        // list.
        val categoryBeanList = ArrayList<EffectResp.CategoryBean>()
        //拿TE的数据还原对应的数据结构
        list.forEach {
            //将TER的数据转换为原始的EffectResp
            ConverterRegistry.convert(it, categoryBeanList)
        }
        return categoryBeanList
    }

    companion object {
        private const val TAG = "EntiretyEffectRequester"
    }
}
