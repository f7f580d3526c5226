/*
 * Fetches one page of effects for a panel category from the server, retrying a configured number
 * of times, and posts the result to a listener through the handler. execute builds the request
 * once via buildEffectListRequest, which also records the URL, chosen host and resolved IP that
 * onFail later attaches to failures and reports. Each valid response has its effect lists
 * annotated and is written to the cache by saveEffectList, timed for a success-rate event and then
 * delivered. A final failure goes through onFail, which sends both the listener callback and a
 * failure event.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.EffectConstants
import com.ss.android.ugc.effectmanager.common.EffectRequest
import com.ss.android.ugc.effectmanager.common.cachemanager.ICache
import com.ss.android.ugc.effectmanager.common.exception.StatusCodeException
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
import com.ss.android.ugc.effectmanager.effect.listener.IFetchCategoryEffectListener
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel
import com.ss.android.ugc.effectmanager.effect.model.net.CategoryEffectListResponse
import java.io.InputStream
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.URL
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject

/**
 * The values count, cursor, sortingPosition, category and version become query parameters, and all
 * of them except version also form the cache key for the saved page.
 */
class NewFetchCategoryEffectTask(private val mEffectContext: EffectContext,
                                 private val panel: String,
                                 taskFlag: String,
                                 private val category: String?,
                                 private val count: Int,
                                 private val cursor: Int,
                                 private val sortingPosition: Int,
                                 private val version: String?,
                                 handler: Handler?) : NewNormalTask<CategoryPageModel>(handler, taskFlag) {
    private val mConfiguration: EffectConfiguration = mEffectContext.effectConfiguration
    private val mFileCache: ICache? = mConfiguration.cache
    private val mJsonConverter: IJsonConverter? = mConfiguration.jsonConverter
    private val monitorService: IMonitorService?
    private var mCurCnt: Int = mConfiguration.retryCount
    /**
     * A value of 2 selects the v2 endpoint and makes execute apply url_prefix to the returned
     * effects.
     */
    private val requestStrategy: Int = mConfiguration.requestStrategy
    /**
     * Kilobytes written by the last cache save; it stays 0 when there is no cache or converter,
     * and it is only reported in the success event.
     */
    private var size: Long = 0

    /**
     * Set by buildEffectListRequest before the first attempt and read by onFail, so failure
     * reports describe the request that was actually sent.
     */
    private var mRequestedUrl: String? = null
    private var mRemoteIp: String? = null
    private var mSelectedHost: String? = null

    override fun onCancel() {}
    override fun execute() {
        val start = System.currentTimeMillis()
        // The request is built once, so every retry reuses the same host, URL and resolved IP.
        val request = buildEffectListRequest()
        // Each pass uses up one of the configured retries
        while (mCurCnt-- != 0) {
            var `is`: InputStream? = null
            try {
                // Cancelling stops the loop without any success or failure callback.
                if (isCanceled) break
                // A missing network worker yields a null response, which is handled below like an
                // invalid one.
                `is` = if (mConfiguration.effectNetWorker != null) mConfiguration.effectNetWorker!!.execute(request) else null
                val afterNetwork = System.currentTimeMillis()
                val response: CategoryEffectListResponse? = if (mConfiguration.effectNetWorker != null) mConfiguration.effectNetWorker!!.parse(request, `is`, mJsonConverter, CategoryEffectListResponse::class.java) else null
                val parseJson = System.currentTimeMillis()
                if (response == null || !response.checkValue()) {
                    // Invalid responses are retried silently while attempts remain; only the last
                    // one reports error 10002.
                    if (mCurCnt != 0) continue
                    onFail(ExceptionResult(10002))
                    break
                }
                val data = response.data
                // Each of the three effect lists is stamped with the effect directory path, the
                // panel and response.recId.
                EffectUtils.setEffectField(mConfiguration.effectDir.absolutePath, panel, response.recId, data.categoryEffects.effects)
                EffectUtils.setEffectField(mConfiguration.effectDir.absolutePath, panel, response.recId, data.categoryEffects.collectEffects)
                EffectUtils.setEffectField(mConfiguration.effectDir.absolutePath, panel, response.recId, data.categoryEffects.bindEffects)
                if (requestStrategy == 2) {
                    EffectUtils.setUrlModel(data.url_prefix, data.categoryEffects.effects)
                    EffectUtils.setUrlModel(data.url_prefix, data.categoryEffects.collectEffects)
                    EffectUtils.setUrlModel(data.url_prefix, data.categoryEffects.bindEffects)
                }
                // Saving happens before the event is built so that size holds this response's
                // kilobytes; save errors are swallowed there and do not stop the success callback.
                saveEffectList(response)
                val end = System.currentTimeMillis()
                if (monitorService != null) {
                    // Timings count from start, which comes before request building and any
                    // earlier failed attempts: network_time covers those and the fetch, json_time
                    // the parse, and io_time the field stamping and cache writes.
                    monitorService.monitorStatusRate("category_list_success_rate", 0, EventJsonBuilder.newBuilder().addValuePair("app_id", mConfiguration.appID)
                            .addValuePair("access_key", mConfiguration.accessKey)
                            .addValuePair("panel", panel)
                            .addValuePair("category", category)
                            .addValuePair("duration", end - start)
                            .addValuePair("network_time", afterNetwork - start)
                            .addValuePair("json_time", parseJson - afterNetwork)
                            .addValuePair("io_time", end - parseJson)
                            .addValuePair("size", size)
                            .addValuePair("request_strategy", requestStrategy)
                                .build())
                }
                // The listener is read when the posted block runs, not at this point.
                runInHandler {
                    if (baseListener != null) {
                        baseListener!!.onSuccess(data)
                    }
                }
                break
            } catch (e: Exception) {
                // A StatusCodeException ends the loop at once; other exceptions are retried until
                // the last attempt.
                if (mCurCnt == 0 || e is StatusCodeException) {
                    onFail(ExceptionResult(e))
                    break
                }
            } finally {
                // Runs after every pass, including continue and break, so each attempt's stream is
                // closed.
                CloseUtil.close(`is`)
            }
        }
    }

    private fun onFail(result: ExceptionResult) {
        // Attaches the URL, host and IP recorded by buildEffectListRequest; mRemoteIp is null when
        // the host lookup failed.
        result.setTrackParams(mRequestedUrl, mSelectedHost, mRemoteIp)
        runInHandler {
            // Only listeners that implement IFetchCategoryEffectListener learn of the failure;
            // other listeners get no callback.
            if (baseListener is IFetchCategoryEffectListener) {
                (baseListener as IFetchCategoryEffectListener).onFail(result)
            }
        }

        if (monitorService != null) {

            // Status 1 marks a failure in the same success-rate metric that execute reports with
            // 0.
            monitorService.monitorStatusRate("category_list_success_rate", 1, EventJsonBuilder.newBuilder().addValuePair("app_id", mConfiguration.appID)
                    .addValuePair("access_key", mConfiguration.accessKey)
                    .addValuePair("panel", panel)
                    .addValuePair("category", category)
                    .addValuePair("error_code", result.errorCode)
                    .addValuePair("error_msg", result.msg)
                    .addValuePair("download_url", mRequestedUrl)
                    .addValuePair("host_ip", mRemoteIp)
                    .build())
        }

    }

    private fun saveEffectList(model: CategoryEffectListResponse) {
        // The key depends on count, cursor and sortingPosition, so each page is cached separately.
        val key = EffectCacheKeyGenerator.generateCategoryEffectKey(panel, category, count, cursor, sortingPosition)
        try {
            val json = mJsonConverter?.convertObjToJson(model)
            if (json != null) {
                val savedBytes = mFileCache?.save(key, json) ?: 0L
                // Long division by EffectConstants.KB drops any remainder, so a save smaller than
                // one KB reports 0.
                size = (savedBytes / EffectConstants.KB)
            }
        } catch (e: Exception) {
            LogUtils.e("NewFetchCategoryEffectTask", Log.getStackTraceString(e))
        }
        // Version, cursor and sorting position are stored under a key built only from panel and
        // category, so each newer page overwrites the previous entry.
        val versionObject = JSONObject()
        try {
            // Falls back to "0" when no version is present, matching the default that
            // buildEffectListRequest sends.
            versionObject.put("version", model.data.categoryEffects?.version ?: "0")
            versionObject.put("cursor", model.data.categoryEffects.cursor)
            versionObject.put("sorting_position", model.data.categoryEffects.sortingPosition)
            mFileCache?.save(EffectCacheKeyGenerator.generateCategoryVersionKey(panel, category), versionObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun buildEffectListRequest(): EffectRequest {
        val params = EffectRequestUtil.addCommonParams(mConfiguration)
        // Panel is sent only when non-empty, while category and version are always sent, as
        // "default" and "0" when null.
        if (!TextUtils.isEmpty(panel)) {
            params["panel"] = panel
        }
        params["category"] = if (category == null) "default" else category
        params["cursor"] = cursor.toString()
        params["count"] = count.toString()
        params["sorting_position"] = sortingPosition.toString()
        params["version"] = if (version == null) "0" else version
        val testStatus = mConfiguration.testStatus
        if (!TextUtils.isEmpty(testStatus)) {
            params["test_status"] = testStatus
        }
        // The host is taken once per task; the v2 path is chosen by the same strategy flag that
        // execute checks.
        mSelectedHost = mEffectContext.bestHostUrl
        val url = NetworkUtils.buildRequestUrl(params, "$mSelectedHost${mConfiguration.apiAdress}${if (requestStrategy == 2) "/category/effects/v2" else "/category/effects"}")
        mRequestedUrl = url
        try {
            // Resolves the host to an IP address for failure reports; a lookup or URL error only
            // leaves mRemoteIp null and does not stop the request.
            mRemoteIp = InetAddress.getByName(URL(url).host).hostAddress
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return EffectRequest("GET", url)
    }

    init {
        // Read once at construction; when it is null, neither success nor failure events are sent.
        monitorService = mConfiguration.monitorService
    }
}
