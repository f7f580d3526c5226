/*
 * Downloads remote settings and turns the JSON reply into a c_2 result. afI first exits early if
 * there is no context, no URL or no network. It then appends stored ctx_infos for v3 endpoints,
 * forces https, fetches through SettingsManager.network and checks the reply's message. Next it
 * picks the settings or app object and folds A/B data into it with mergeAbInfo. For v3 it saves
 * the returned ctx_infos under ctxInfosKey, so the next call's appendContextInfos sends it back.
 */
package com.lm.components.settings.impl

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils

import com.bytedance.news.common.settings.api.b_2
import com.bytedance.news.common.settings.api.c_2
import com.bytedance.news.common.settings.api.e
import com.lm.components.settings.SettingsManager
import com.lm.components.settings.api.RequestUrlProvider

import org.json.JSONException
import org.json.JSONObject

class RequestServiceImpl(private var requestUrlProvider: RequestUrlProvider?, private var ctxInfosKey: String) : b_2 {
    /**
     * Every early exit and every caught exception returns the same untouched settingsResult; only
     * the full path builds a second c_2 with success = true.
     */
    override fun afI(): c_2? {
        val settingsResult = c_2()
        try {
            val ctx = SettingsManager.settingsConfig.context ?: return settingsResult
            val configUrl = requestUrlProvider?.requestUrl
            SettingsManager.logger?.d("yxcore-yxsettings-", "request() getRequestUrl = $configUrl")
            if (configUrl.isNullOrEmpty()) {
                return settingsResult
            }
            if (!isNetworkAvailable(ctx)) {
                return settingsResult
            }

            // The v3 flag, a substring test on the URL, drives three things: ctx_infos appending,
            // reading data.settings, and capturing vid_info and ctx_infos.
            val isV3 = configUrl.contains("/service/settings/v3/")
            val builder = StringBuilder()
            builder.append(configUrl)
            if (isV3) {
                appendContextInfos(configUrl, builder)
            }

            var requestUrl = builder.toString()
            if (!TextUtils.isEmpty(requestUrl) && !requestUrl.startsWith("https") && requestUrl.startsWith("http")) {
                requestUrl = requestUrl.replaceFirst("http", "https")
            }
            val response = SettingsManager.network?.fetch(requestUrl)
            if (TextUtils.isEmpty(response)) {
                return settingsResult
            }

            // Malformed text makes this constructor throw JSONException, which the first catch
            // handles by returning the empty result.
            val json = JSONObject(response)
            if (!isApiSuccess(json)) {
                return settingsResult
            }

            val data = json.optJSONObject("data")
            val defaultValues = data?.optJSONObject("default")
            // A core_camera caller or a v3 endpoint reads data.settings; every other URL reads
            // data.app.
            val appValues = if (requestUrl.contains("caller_name=core_camera") || isV3) {
                SettingsManager.logger?.d("yxcore-yxsettings-SRequestServiceImpl", "app result $json")
                data?.optJSONObject("settings")
            } else {
                SettingsManager.logger?.d("yxcore-yxsettings-SRequestServiceImpl", "component result $json")
                data?.optJSONObject("app")
            }

            // mergeAbInfo edits appValues in place before it is paired with the defaults.
            val mergedValues = mergeAbInfo(appValues, data)
            val settings = e(mergedValues, defaultValues)
            val requestResult = c_2()
            requestResult.bwr = settings
            if (isV3) {
                requestResult.bws = data?.optJSONObject("vid_info")
                val ctxInfo = data?.optString("ctx_infos")
                requestResult.bwt = ctxInfo
                // This value is read back by appendContextInfos on the next v3 request, so each
                // response feeds the following request.
                SettingsManager.kevaRepo?.storeString(ctxInfosKey, ctxInfo)
            }
            requestResult.success = true
            return requestResult
        } catch (e: JSONException) {
            SettingsManager.logger?.e("yxcore-yxsettings-SRequestServiceImpl", "Cannot approach here $e")
        } catch (t: Throwable) {
            SettingsManager.logger?.e("yxcore-yxsettings-SRequestServiceImpl", "Cannot approach here $t")
        }
        return settingsResult
    }

    /**
     * Returns true only when an active network is connected; a null context or any exception from
     * the lookup counts as offline.
     */
    private fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Skips when the URL already contains ctxInfosKey or nothing is stored. Example: "…/v3/?a=1"
     * with stored "X" becomes "…/v3/?a=1&ctx_infos=X"; with no "?" it gets "?ctx_infos=X".
     */
    private fun appendContextInfos(configUrl: String?, builder: StringBuilder) {
        if (configUrl.isNullOrEmpty() || configUrl.contains(ctxInfosKey)) {
            return
        }
        val ctxInfos = SettingsManager.kevaRepo?.getString(ctxInfosKey, "")
        if (ctxInfos.isNullOrEmpty()) {
            return
        }
        if (configUrl.contains("?")) {
            builder.append("&ctx_infos=").append(ctxInfos)
        } else {
            builder.append("?ctx_infos=").append(ctxInfos)
        }
    }

    private fun isApiSuccess(json: JSONObject?): Boolean {
        return json != null && "success" == json.optString("message")
    }

    /**
     * Example: vid_info {k1:"v1",k2:"v2"} and values {k1:1, ab_version:{ab_version:"a"}} give
     * ab_version {ab_version:"v1,v2,a"} and ab_test_vid_info {ab_test_value:"{\"k1\":1}"}. k2 is
     * absent because org.json's put with a null value stores nothing. A null values writes nothing
     * and returns null.
     */
    fun mergeAbInfo(values: JSONObject?, data: JSONObject?): JSONObject? {
        val vidBuilder = StringBuilder()
        val vidInfoJson = JSONObject()
        val vidInfo = data?.optJSONObject("vid_info")
        if (vidInfo != null) {
            val iterator = vidInfo.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                vidInfoJson.put(key, values?.opt(key))
                if (vidBuilder.isNotEmpty()) {
                    vidBuilder.append(",")
                }
                vidBuilder.append(vidInfo.opt(key).toString())
            }
        }
        values?.let {
            val abVersion = it.optJSONObject("ab_version")
            if (abVersion != null) {
                val abVersionValue = abVersion.optString("ab_version", null)
                if (!abVersionValue.isNullOrEmpty()) {
                    if (vidBuilder.isNotEmpty()) {
                        vidBuilder.append(",")
                    }
                    vidBuilder.append(abVersionValue)
                }
            }
        }
        if (vidBuilder.isNotEmpty()) {
            values?.put("ab_version", JSONObject().put("ab_version", vidBuilder.toString()))
        }
        if (vidInfoJson.length() != 0) {
            values?.put("ab_test_vid_info", JSONObject().put("ab_test_value", vidInfoJson.toString()))
        }
        return values
    }

    companion object
}
