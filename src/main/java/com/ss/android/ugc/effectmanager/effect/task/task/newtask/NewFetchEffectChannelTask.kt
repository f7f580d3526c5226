/*
 * Fetches the effect list for one panel over the network, retrying up to the configured count, and
 * reports the outcome to the listener through the handler. The request URL, chosen host and
 * resolved IP are computed once before the loop and reused by every attempt and by the failure
 * report. A valid response is turned into a channel response, cached along with a version record,
 * delivered as success, and timed for the monitor service. Failures carry an error code plus the
 * tracked URL and IP to both the listener and the monitor.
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
import com.ss.android.ugc.effectmanager.common.utils.EventJsonBuilder
import com.ss.android.ugc.effectmanager.common.utils.LogUtils
import com.ss.android.ugc.effectmanager.common.utils.NetworkUtils
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectChannelListener
import com.ss.android.ugc.effectmanager.effect.model.BuildEffectChannelResponse
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelModel
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.effectmanager.effect.model.net.EffectNetListResponse
import java.io.InputStream
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.URL
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one effect-list fetch for the given panel; the result type delivered on success is
 * EffectChannelResponse.
 */
class NewFetchEffectChannelTask(private val mEffectContext: EffectContext,
                                private val panel: String,
                                taskFlag: String,
                                handler: Handler?)
    : NewNormalTask<EffectChannelResponse>(handler, taskFlag)  {

    private var mRequestedUrl: String? = null

    private var mSelectedHost: String? = null

    private var mRemoteIp: String? = null

    private val mFileCache: ICache?

    private var mConfiguration: EffectConfiguration

    /**
     * Remaining attempts, seeded from the configured retry count and decremented once per pass of
     * the loop in execute.
     */
    private var mCurCnt: Int

    private var jsonConverter: IJsonConverter?

    private var monitorService:IMonitorService ?


    private var size:Long=0


    init {
        this.mConfiguration = mEffectContext.effectConfiguration
        mCurCnt = mConfiguration.retryCount
        mFileCache = mConfiguration.cache
        jsonConverter=mConfiguration.jsonConverter
        monitorService=mConfiguration.monitorService
    }

    override fun execute() {

        val beginTime=System.currentTimeMillis()
        val effectRequest = buildEffectListRequest()

        // Post-decrement: with a retry count of 3 the body runs three times and sees mCurCnt as 2,
        // 1, then 0, so the last attempt sees 0. With a count of 0 the body never runs and no
        // listener is called.
        while (mCurCnt-- != 0) {
            var response: EffectNetListResponse? = null
            var inputStream: InputStream? = null
            try {
                // When canceled, the attempt is skipped and control falls to the break below, so
                // the loop ends with no success or failure callback.
                if (!isCanceled) {

                    inputStream=mConfiguration.effectNetWorker?.execute(effectRequest)

                    val networkTime = System.currentTimeMillis()
                    response = mConfiguration.effectNetWorker?.parse(effectRequest, inputStream, jsonConverter, EffectNetListResponse::class.java)
                    val ioTime = System.currentTimeMillis()

                    // A null or invalid response is retried silently. Only the last attempt
                    // reports the fixed error code 10002.
                    if (response != null && response.checkValue()) {

                        val data = response.data
                        val effectDir = mEffectContext.effectConfiguration.effectDir
                        val versionNew = effectDir.absolutePath

                        // The effect directory path is passed in the version slot of the channel
                        // response.
                        val channelResponse = BuildEffectChannelResponse(panel, versionNew, false).buildChannelResponse(data)
                        saveEffectList(data)
                        runInHandler {
                            if (baseListener != null) {
                                baseListener!!.onSuccess(channelResponse)
                            }
                        }

                        val parseTime = System.currentTimeMillis()
                        // Status 0 marks success. network_time covers the request, json_time the
                        // parse, and io_time the response building, the cache write and the
                        // handler post. size is the KB figure set by saveEffectList.
                        monitorService?.monitorStatusRate("effect_list_success_rate", 0, EventJsonBuilder.newBuilder()
                                .addValuePair("app_id", mConfiguration.appID)
                                .addValuePair("access_key", mConfiguration.accessKey)
                                .addValuePair("panel", panel)
                                .addValuePair("duration", parseTime - beginTime)
                                .addValuePair("network_time", networkTime - beginTime)
                                .addValuePair("json_time",ioTime-networkTime)
                                .addValuePair("io_time",parseTime-ioTime)
                                .addValuePair("size", size)
                                .build())


                    } else if (mCurCnt == 0) {
                        onFail(ExceptionResult(10002))
                    } else {
                        // Starts the next attempt. The finally block still closes this attempt's
                        // stream first.
                        continue
                    }
                }
                // Reached after a success, after the final failed attempt, or when canceled, and
                // it stops any further retries.
                break
            } catch (e: Exception) {
                // A StatusCodeException is reported at once without retrying. Any other exception
                // is retried until the last attempt.
                if (mCurCnt == 0 || e is StatusCodeException) {
                    onFail(ExceptionResult(e))
                    break
                } else {
                    continue
                }
            } finally {
                // Runs on every path, including continue and break, so no attempt leaves its
                // stream open.
                CloseUtil.close(inputStream)
            }
        }

    }

    override fun onCancel() {

    }

    /**
     * Attaches the URL, host and IP tracked by buildEffectListRequest, then notifies the listener
     * and reports status 1 to the monitor.
     */
    private fun onFail(exceptionResult: ExceptionResult) {

        exceptionResult.setTrackParams(mRequestedUrl, mSelectedHost, mRemoteIp)
        runInHandler {
            // Only listeners implementing IFetchEffectChannelListener get failures; success goes
            // through baseListener without this check.
            if (baseListener != null && baseListener is IFetchEffectChannelListener) {
                (baseListener as IFetchEffectChannelListener).onFail(exceptionResult)
            }
        }

        monitorService?.monitorStatusRate("effect_list_success_rate", 1, EventJsonBuilder.newBuilder()
                .addValuePair("app_id", mConfiguration.appID)
                .addValuePair("access_key", mConfiguration.accessKey)
                .addValuePair("panel", panel)
                .addValuePair("error_code", exceptionResult.errorCode)
                .addValuePair("error_msg", exceptionResult.msg)
                .addValuePair("host_ip", mRemoteIp)
                .addValuePair("download_url", mRequestedUrl)
                .build())

    }


    /**
     * Writes two cache entries: the list JSON under the channel/panel key and a version record
     * under "effect_version" plus the panel. Errors are caught here, so a failed save never turns
     * a fetch into a failure.
     */
    private fun saveEffectList(newChannel: EffectChannelModel?) {
        val cacheKey = EffectCacheKeyGenerator.generatePanelKey(mConfiguration.channel, panel)
        try {
            var json: String?=null
            if(jsonConverter!=null) {
               json =jsonConverter?.convertObjToJson(newChannel)
            }
            if(json!=null) {
                // Without a cache the saved size is 0. Otherwise the value returned by save is
                // used.
                val result = if (mFileCache != null) mFileCache.save(cacheKey, json) else 0L
                // Integer division truncates. If save returns 5000 and the KB constant is 1024,
                // size becomes 4.
                size=result/ EffectConstants.KB
            }
            } catch (e: Exception) {
            LogUtils.e("NewFetchEffectChannelTask", Log.getStackTraceString(e))
        }

        val versionObject = JSONObject()
        try {
            // Falls back to "0" when the model or its version is null.
            val version = newChannel?.version ?: "0"
            versionObject.put("version", version)
            if(mFileCache!=null) {
                mFileCache.save("effect_version" + panel, versionObject.toString())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Called once per execute, so all retries share the same URL and host.
     */
    private fun buildEffectListRequest():EffectRequest{

        val params = EffectRequestUtil.addCommonParams(mConfiguration)
        if (!TextUtils.isEmpty(panel)) {
            params["panel"] = panel
        }
        // The host is read once here, so retries do not switch to another host.
        mSelectedHost = mEffectContext.bestHostUrl
        val url = mConfiguration.apiAdress + "/v3/effects"
        mRequestedUrl = NetworkUtils.buildRequestUrl(params, mSelectedHost + url)

        try {
            // Resolves the host synchronously on the calling thread. If resolution fails,
            // mRemoteIp stays null and the request is still built.
            val addr = InetAddress.getByName(URL(mRequestedUrl).host)
            mRemoteIp = addr.getHostAddress()
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        // The request always uses GET, with all parameters carried in the URL.
        return EffectRequest("GET",mRequestedUrl)
    }


    companion object {
        private const val TAG = "SDK_FETCH_LIST"
    }


}
