/*
 * Serves the ad SDK's network calls. Stock and preload requests append the given path to
 * VersionDifferUtils.getSplashAdHost(), fetch JSON and wrap it in a successful SplashAdResponse.
 * Stock requests go through HttpClient and preload requests through SplashAdLoader. Tracking URLs
 * are sent with a User-Agent header on a lazily created OkHttpClient, and the status code is
 * reported back. File downloads go to SplashAdLoader, while ack requests and extra downloads
 * return null and false. Failures inside the try blocks become null or status -1 instead of
 * exceptions.
 */
package com.draletro.beauty.splash

import com.lemon.faceu.common.diff.VersionDifferUtils
import com.lemon.faceu.common.network.HttpClient
import com.lm.components.log.Logger
import com.draletro.beauty.useragent.UserAgentHelper
import com.bytedance.services.apm.api.ApmHelper
import com.lm.components.utils.MiscUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * 自定义 -- 网络数据加载
 */
class SplashNetworkLoader : com.ss.android.ad.splash.SplashNetWork {

    private val TAG = "MySplashNetWorkLoader"

    /**
     * ok http client 单例
     */
    @Volatile
    private var okHttpClient: OkHttpClient? = null

    /**
     * Both downloadFile and loadAdMessage dereference this with `!!`.
     */
    @Volatile
    private var adLoader: SplashAdLoader? = SplashAdLoader()

    /**
     * 发送网络请求
     */
    private fun requestJson(url: String): JSONObject? {
        // Any failure, whether network or a body that is not JSON, yields null.
        try {
            val result = HttpClient.getInstance().getSimpleString(url)
            return JSONObject(result)
        } catch (e: Exception) {
            return null
        }
    }

    override fun sendTrackUrl(trackUrl: String): com.ss.android.ad.splash.core.track.TrackUrlResponse {
        val userAgent = UserAgentHelper.getUserAgent()
        val builder = Request.Builder().url(trackUrl)
        // A null user agent throws here, before the try, so it leaves sendTrackUrl instead of
        // becoming status -1.
        val request = builder.addHeader("User-Agent", userAgent!!).build()
        try {
            if (okHttpClient == null) okHttpClient = OkHttpClient()

            // The response is closed once its status code is read.
            val statusCode = okHttpClient!!.newCall(request).execute().use { it.code() }
            return com.ss.android.ad.splash.core.track.TrackUrlResponse.Builder()
                    .setStatusCode(statusCode)
                    .setUserAgent(userAgent)
                    .build()
        } catch (e: Exception) {
            // The exception goes to ApmHelper.ensureNotReachHere, and the SDK still receives a
            // response with status -1 and the same user agent.
            ApmHelper.ensureNotReachHere(e)
            return com.ss.android.ad.splash.core.track.TrackUrlResponse.Builder()
                    .setStatusCode(-1)
                    .setUserAgent(userAgent)
                    .build()
        }

    }

    override fun sendStockUrl(stockUrl: String): com.ss.android.ad.splash.SplashAdResponse? {
        // An empty path returns null before any request is made.
        if (MiscUtils.isEmptyString(stockUrl)) {
            return null
        }

        try {
            val url = VersionDifferUtils.getSplashAdHost() + stockUrl
            Logger.i(TAG, " sendStockUrl -- url: $url")
            val respObject = requestJson(url)

            // When requestJson returned null, `!!` throws inside the try. The catch below then
            // returns null instead of a success with no data.
            Logger.i(TAG, " sendStockUrl -- respObject: ${respObject!!}")
            return com.ss.android.ad.splash.SplashAdResponse(com.ss.android.ad.splash.SplashAdResponse.Builder()
                    .setSuccess(true)
                    .setData(respObject))
        } catch (exception: Exception) {
            Logger.e(TAG, "error at sendStockUrl :${exception.message}")
            return null
        }
    }

    /**
     * Ack requests always yield null.
     */
    override fun sendSplashAckUrl(ackUrl: String, tag: Int, paramMap: HashMap<String, String>, contentJson: JSONObject): com.ss.android.ad.splash.SplashAdResponse? {
        return null
    }

    /**
     * Extra downloads always report false.
     */
    override fun downloadAdExtra(downloadExtras: com.ss.android.ad.splash.DownloadExtras): Boolean {
        return false
    }

    override fun downloadFile(url: String, localPath: String, downloadExtras: com.ss.android.ad.splash.DownloadExtras): Boolean {
        Logger.i(TAG, " loadAdMessage -- url: $url" + " localPath : $localPath")
        // An empty URL returns false without touching the loader.
        if (com.ss.android.ad.splash.utils.StringUtils.isEmpty(url)) {
            return false
        }
        // The loader's result is returned as is, and exceptions it throws are not caught here.
        val success = adLoader!!.downloadFile(url, localPath)
        Logger.i(TAG, "download file url : $url" + ", success = $success")
        return success
    }

    override fun loadAdMessage(preloadUrl: String, requestType: String?): com.ss.android.ad.splash.SplashAdResponse? {
        if (MiscUtils.isEmptyString(preloadUrl)) {
            return null
        }

        try {
            val url = VersionDifferUtils.getSplashAdHost() + preloadUrl
            Logger.i(TAG, " loadAdMessage -- url: $url")
            // Same flow as sendStockUrl, but fetched through SplashAdLoader.requestAdJson;
            // requestType is not used.
            val respObject = adLoader!!.requestAdJson(url)

            Logger.i(TAG, " loadAdMessage -- respObject: ${respObject!!}")
            return com.ss.android.ad.splash.SplashAdResponse(com.ss.android.ad.splash.SplashAdResponse.Builder()
                    .setSuccess(true)
                    .setData(respObject))
        } catch (exception: Exception) {
            Logger.e(TAG, "error at loadAdMessage :${exception.message}")
            return null
        }

    }

}
