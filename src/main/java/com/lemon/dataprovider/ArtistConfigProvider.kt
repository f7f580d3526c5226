/*
 * Builds, at construction time, the configuration the effect platform's artist API client needs.
 * App identity comes from EffectConfig. It also supplies a cache directory under the app data
 * directory, a Gson-backed JSON converter, and a network adapter that routes requests through the
 * app's HttpClient. prepareCacheDir creates the directory and, on failure, retries through the
 * canonical path and reports each step's result to ApmHelper. NetRequestAdapter turns each
 * NetworkRequest into either a JSON POST or a GET, and wraps the reply as a NetworkResponse.
 */
package com.lemon.dataprovider

import com.alibaba.fastjson.JSON
import com.bef.effectsdk.EffectSDKUtils
import com.bytedance.retrofit2.RetrofitResponse
import com.bytedance.retrofit2.model.RawResponse
import com.bytedance.services.apm.api.ApmHelper
import com.google.gson.Gson
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.network.HttpClient
import com.lm.components.log.Logger
import com.lm.components.utils.MiscUtils
import com.ss.android.ugc.effectmanager.common.NetworkRequestAdapter
import com.ss.android.ugc.effectmanager.knadapt.InputStreamNetworkBody
import com.ss.ugc.effectplatform.adapter.json.JsonConverter
import com.ss.ugc.effectplatform.adapter.json.JsonHelper
import com.ss.ugc.effectplatform.adapter.network.EmptyNetworkBody
import com.ss.ugc.effectplatform.adapter.network.HttpMethod
import com.ss.ugc.effectplatform.adapter.network.NetworkAdapter
import com.ss.ugc.effectplatform.adapter.network.NetworkRequest
import com.ss.ugc.effectplatform.adapter.network.NetworkResponse
import com.ss.ugc.effectplatform.artistapi.ArtistApiConfig
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import org.json.JSONObject

class ArtistConfigProvider {
    /**
     * Assigned in init, so it is set once the constructor returns.
     */
    lateinit var artistApiConfig: ArtistApiConfig
    init {
        val effectConfig = EffectConfig()
        artistApiConfig = ArtistApiConfig.Builder()
                .appId(effectConfig.appId)
                .appVersion(effectConfig.appVersion)
                .sdkVersion("325")
                .platform("android")
                .effectSdkVersion(EffectSDKUtils.getSdkVersion())
                .deviceType("")
                .context(FuCore.getAppContext())
                .cacheDir(prepareCacheDir())
                .jsonConverter(JsonHelper(GsonConverter()))
                .networkAdapter(NetRequestAdapter())
                .region(effectConfig.region)
                .deviceId(effectConfig.deviceId)
                .channel(effectConfig.channel)
                .retryCount(3)
                .build()
    }
    companion object {

    }
    /**
     * Returns the same path whether or not the directory was created; failure is reported, not
     * thrown.
     */
    private fun prepareCacheDir() : String {
        val baseCacheFile = File(Constants.appDataDir, "artistEffect")
        val ret = MiscUtils.createDirectory(baseCacheFile.path)
        if (!ret) {
            // Each flag stays null when its step was not reached, which tells skipped steps apart
            // from failed ones in the report.
            var parentNull: Boolean? = null
            var mkRet: Boolean? = null
            var parentExist: Boolean? = null
            var canonFileMkdirRet: Boolean? = null
            // This default is what gets reported when creation fails without an IOException.
            var exception: Throwable = Throwable("Empty Throwable")
            try {
                val canonFile = baseCacheFile.canonicalFile
                val parent = canonFile.parentFile
                parentNull = parent == null

                mkRet = parent?.mkdirs()
                parentExist = parent?.exists()

                // mkdirs returns false for a parent that already exists, so existence is checked
                // as well before the final directory is made.
                if (mkRet == true || parentExist == true) {
                    canonFileMkdirRet = canonFile.mkdir()
                }
            } catch (e : IOException) {
                Logger.e("ArtistConfig", "mkdirs fail, io exception, message = ${e.message}")
                exception = e
            }
            // For example, an existing parent is reported as (false, false, true), with
            // canonFileMkdirRet holding the mkdir result.
            ApmHelper.ensureNotReachHere(exception,  "parent(null, mkdirRet, exist) = ($parentNull, $mkRet, $parentExist), canonFileMkdirRet = $canonFileMkdirRet")
        }
        Logger.i("ArtistConfig", "mkdirs, ret = $ret")
        return baseCacheFile.path
    }

    open class GsonConverter : JsonConverter {
        private val gson = Gson()
        /**
         * Both directions use the single Gson instance held by this converter.
         */
        override fun <T : Any?> fromJson(json: String, cls: Class<T>): T {
            return gson.fromJson(json, cls)
        }

        override fun <T : Any?> toJson(o: T): String {
            return gson.toJson(o)
        }

    }
    open class NetRequestAdapter : NetworkAdapter {
        override fun fetchFromNetwork(netRequest: NetworkRequest): NetworkResponse {
            // Any method other than POST is sent as GET.
            val method = if (netRequest.httpMethod == HttpMethod.POST) "POST" else "GET"
            var request: NetworkRequestAdapter = NetworkRequestAdapter(method, netRequest.url, netRequest.useCache)
            request.setContentType(netRequest.contentType)
            // Null headers are replaced by an empty map.
            request.setHeaders(netRequest.headers ?: mapOf())
            request.setParams(netRequest.params)

            if (method == "POST") {
                // The params are serialized with fastjson and parsed into a JSONObject for the
                // body. The reply string is read fully into memory, so its byte count becomes the
                // reported length.
                var response: RetrofitResponse<String> = HttpClient.getInstance().requestJson(request.getUrl(), JSONObject(JSON.toJSONString(netRequest.params, true)), false, HashMap(request.getHeaders()))
                val rsp = response.body().toByteArray()
                val length = rsp.size
                val code = response.code()
                val stream: InputStream = ByteArrayInputStream(rsp)
                val body = InputStreamNetworkBody(stream)
                return NetworkResponse(code, body, length.toLong(), null)
            } else {
                // Unlike POST, GET passes the raw body stream through and uses the body's declared
                // length.
                var response: RetrofitResponse<String> = HttpClient.getInstance().getResponse(request.getUrl(), true, HashMap(request.getHeaders()))
                val rawResponse: RawResponse? = response.rawResponse
                if (rawResponse != null && rawResponse.body != null && rawResponse.body.`in`() != null) {
                    val `in` = rawResponse.body.`in`()
                    val lengthDownload = rawResponse.body.length()
                    val code = response.code()
                    val body = InputStreamNetworkBody(`in`)
                    return NetworkResponse(code, body, lengthDownload, null)
                } else {
                    var body = EmptyNetworkBody()
                    return NetworkResponse(400, body, 0, request.getErrorMsg())
                }
            }

        }
    }
}
