/*
 * Fetches a panel's info over the network with retries, fills local fields and URL prefixes into
 * the returned effects, delivers the model to the listener on the handler, and caches the response
 * and its version. execute builds the request once; building it also records the host, URL and
 * resolved IP that onFail later attaches to the error and the failure event. Each attempt either
 * succeeds (a success event is sent, the listener is notified, saveEffectList caches, and the loop
 * ends) or, on the last attempt only, reports failure through onFail. Timings measured in execute
 * are sent with the success event.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.ss.android.ugc.effectmanager.common.EffectConstants
import com.ss.android.ugc.effectmanager.common.EffectRequest
import com.ss.android.ugc.effectmanager.common.cachemanager.ICache
import com.ss.android.ugc.effectmanager.common.listener.IJsonConverter
import com.ss.android.ugc.effectmanager.common.listener.IMonitorService
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.task.NewNormalTask
import com.ss.android.ugc.effectmanager.common.utils.CloseUtil
import com.ss.android.ugc.effectmanager.common.utils.EffectCacheKeyGenerator
import com.ss.android.ugc.effectmanager.common.utils.EffectRequestUtil
import com.ss.android.ugc.effectmanager.common.utils.EffectUtils
import com.ss.android.ugc.effectmanager.common.utils.EventJsonBuilder
import com.ss.android.ugc.effectmanager.common.utils.LogUtils
import com.ss.android.ugc.effectmanager.common.utils.NetworkUtils
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IFetchPanelInfoListener
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel
import com.ss.android.ugc.effectmanager.effect.model.net.PanelInfoResponse
import java.io.InputStream
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.URL
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject

/**
 * cursor and count are sent only when withCategoryEffect is true; category falls back to "default"
 * in that case.
 */
class NewFetchPanelInfoTask(private val mEffectContext: EffectContext, private val panel: String, taskFlag: String, private val withCategoryEffect: Boolean, private val category: String?, private val count: Int, private val cursor: Int, handler: Handler?) : NewNormalTask<PanelInfoModel>(handler, taskFlag) {

    private val mConfiguration = mEffectContext.effectConfiguration

    /**
     * Set by buildEffectListRequest and read by onFail, so they describe the request that actually
     * failed; mRemoteIp stays null if the host could not be resolved.
     */
    private var mRequestedUrl: String? = null
    private var mSelectedHost: String? = null
    private var mRemoteIp: String? = null


    override fun onCancel() {

    }

    /**
     * Remaining attempts, decremented at the top of each loop pass. With retryCount 3 the passes
     * see 2, 1, 0 after the decrement, and only the pass that leaves 0 may report failure. With
     * retryCount 0 the loop breaks at once and no listener callback fires.
     */
    private var mCurCnt: Int = mConfiguration.retryCount

    private val mFileCache: ICache? = mConfiguration.cache

    private val mJsonConverter: IJsonConverter? = mConfiguration.jsonConverter

    private val monitorService: IMonitorService? = mConfiguration.monitorService

    /**
     * Size in KB of the panel JSON last written by saveEffectList, sent as "size" in the success
     * event.
     */
    private var size: Long = 0L

    /**
     * A value of 2 selects the "/panel/info/v2" endpoint and makes execute apply the response's
     * urlPrefix to every effect list.
     */
    private val requestStrategy = mConfiguration.requestStrategy

    override fun execute() {
        val panelInfoModelStartTime = System.currentTimeMillis()
        // Built once outside the loop, so every retry reuses the same URL, host and resolved IP.
        val request = buildEffectListRequest()
        while (true) {
            // Post-decrement: the comparison uses the value before it drops, so the loop runs
            // exactly retryCount times.
            if (mCurCnt-- == 0) break
            var inputStream: InputStream? = null
            //发送请求，并且解析，重试n次
            try {
                // Checked before each attempt; a cancelled task returns without notifying the
                // listener, and finally still runs with a null stream.
                if (isCanceled) {
                    return
                }
                // If effectNetWorker is null, both the stream and the response are null, so the
                // attempt counts as an invalid response.
                inputStream = mConfiguration.effectNetWorker?.execute(request)
                val onLineExecuteTime = System.currentTimeMillis()
                val response: PanelInfoResponse? = mConfiguration.effectNetWorker?.parse(request, inputStream, mJsonConverter, PanelInfoResponse::class.java)
                val jsonParseTime = System.currentTimeMillis()
                // A null response or one failing checkValue is retried; only the final attempt
                // turns it into error 10002.
                if (response != null && response.checkValue()) {
                    val panelInfo = response.data
                    val panelEffect = panelInfo.categoryEffectModel
                    if (panelEffect != null) {
                        // All three lists (effects, collected and bound) get the same effect
                        // directory, panel and recId, so they all resolve to local files the same
                        // way.
                        EffectUtils.setEffectField(mConfiguration.effectDir.absolutePath, panel, response.recId, panelEffect.effects)
                        EffectUtils.setEffectField(mConfiguration.effectDir.absolutePath, panel, response.recId, panelEffect.collectEffects)
                        EffectUtils.setEffectField(mConfiguration.effectDir.absolutePath, panel, response.recId, panelEffect.bindEffects)
                        if (requestStrategy == 2) {
                            EffectUtils.setUrlModel(panelInfo.urlPrefix, panelEffect.effects)
                            EffectUtils.setUrlModel(panelInfo.urlPrefix, panelEffect.collectEffects)
                            EffectUtils.setUrlModel(panelInfo.urlPrefix, panelEffect.bindEffects)
                        }
                    }
                    // duration is the whole call, network_time runs up to the stream, json_time is
                    // parsing, and io_time is the field filling above.
                    val ioParseTime = System.currentTimeMillis()
                    monitorService?.monitorStatusRate("panel_info_success_rate", 0, EventJsonBuilder.newBuilder()
                            .addValuePair("app_id", mConfiguration.appID)
                            .addValuePair("access_key", mConfiguration.accessKey)
                            .addValuePair("panel", panel)
                            .addValuePair("duration", ioParseTime - panelInfoModelStartTime)
                            .addValuePair("network_time", onLineExecuteTime - panelInfoModelStartTime)
                            .addValuePair("json_time", jsonParseTime - onLineExecuteTime)
                            .addValuePair("io_time", ioParseTime - jsonParseTime)
                            .addValuePair("size", size)
                            .addValuePair("request_strategy", requestStrategy)
                            .build())
                    // The listener is posted before the cache write, so callers can receive the
                    // model while saving still runs on this thread.
                    runInHandler {
                        baseListener?.onSuccess(panelInfo)
                    }
                    saveEffectList(response)
                    break
                } else if (mCurCnt == 0) {
                    onFail(ExceptionResult(10002))
                }
            } catch (e: Exception) {
                // Exceptions on earlier attempts are swallowed so the next attempt can run.
                if (mCurCnt == 0) {
                    onFail(ExceptionResult(e))
                }
            } finally {
                CloseUtil.close(inputStream)
            }
        }
    }


    /**
     * Attaches the tracked URL, host and IP to the error, notifies the listener only if it
     * implements IFetchPanelInfoListener, and sends status 1 with the error code and message.
     */
    private fun onFail(exceptionResult: ExceptionResult) {
        exceptionResult.setTrackParams(mRequestedUrl, mSelectedHost, mRemoteIp)
        runInHandler {
            if (baseListener is IFetchPanelInfoListener) {
                (baseListener as IFetchPanelInfoListener).onFail(exceptionResult)
            }
        }
        monitorService?.monitorStatusRate("panel_info_success_rate", 1, EventJsonBuilder.newBuilder()
                .addValuePair("app_id", mConfiguration.appID)
                .addValuePair("access_key", mConfiguration.accessKey)
                .addValuePair("panel", panel)
                .addValuePair("error_code", exceptionResult.errorCode)
                .addValuePair("error_msg", exceptionResult.msg)
                .addValuePair("host_ip", mRemoteIp)
                .addValuePair("download_url", mRequestedUrl)
                .build())
    }


    //存储全部特效
    private fun saveEffectList(panelInfoResponse: PanelInfoResponse) {
        // Keyed by channel and panel, so a later fetch of the same panel overwrites this entry.
        val key = EffectCacheKeyGenerator.generatePanelInfoKey(mConfiguration.channel, panel)
        try {
            val jsonNewEffect = mJsonConverter?.convertObjToJson(panelInfoResponse)
            if (jsonNewEffect != null) {
                val size = mFileCache?.save(key, jsonNewEffect) ?: 0L
                // Integer division drops the fraction; a null cache or converter leaves size
                // unchanged or 0.
                this.size = size / EffectConstants.KB
            }
        } catch (e: Exception) {
            LogUtils.e("NewFetchPanelInfoTask", Log.getStackTraceString(e))
        }

        // The version is stored under its own key, separate from the panel JSON. A null data field
        // stores "0", and only JSONException is caught here.
        val versionObject = JSONObject()
        try {
            val panelInfo: PanelInfoModel? = panelInfoResponse.data
            val version = panelInfo?.version ?: "0"
            versionObject.put("version", version)
            mFileCache?.save(EffectCacheKeyGenerator.generatePanelInfoVersionKey(panel), versionObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * Adds the panel, category paging and test status to the common params and records the
     * selected host, URL and resolved IP.
     */
    private fun buildEffectListRequest(): EffectRequest {
        val commonParams = EffectRequestUtil.addCommonParams(mConfiguration)

        if (!TextUtils.isEmpty(panel)) {
            commonParams["panel"] = panel
        }
        if (withCategoryEffect) {
            commonParams["has_category_effects"] = true.toString()
            val category2Show = category ?: "default"
            commonParams["category"] = category2Show
            commonParams["cursor"] = cursor.toString()
            commonParams["count"] = count.toString()
        }
        val testEnv = mConfiguration.testStatus
        if (testEnv != null) {
            commonParams["test_status"] = testEnv
        }
        mSelectedHost = mEffectContext.bestHostUrl
        // The URL is the best host, then apiAdress, then the endpoint path, with the params
        // encoded by buildRequestUrl.
        mRequestedUrl = NetworkUtils.buildRequestUrl(commonParams, mSelectedHost + mConfiguration.apiAdress + if (requestStrategy == 2) "/panel/info/v2" else "/panel/info")
        // Resolves the host for tracking only; this is a DNS lookup on the calling thread, and
        // failure just leaves mRemoteIp null.
        try {
            val url = URL(mRequestedUrl)
            val inetAddress = InetAddress.getByName(url.host)
            mRemoteIp = inetAddress.hostAddress
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return EffectRequest("GET", mRequestedUrl!!)
    }
}
