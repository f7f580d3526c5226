/*
 * Builds POST requests for the artist API. The config's app and device fields are collected into a
 * map and passed together with the URL to UrlSigner.sign, and the signed result becomes the
 * request URL. The caller's requestParam goes into the NetworkRequest with a JSON content type.
 * The common parameter map is rebuilt on every buildRequest call.
 */
package com.ss.ugc.effectplatform.artistapi.util

import com.ss.ugc.effectplatform.net.http.HttpMethod
import com.ss.ugc.effectplatform.net.http.NetworkRequest
import com.ss.ugc.effectplatform.artistapi.ArtistApiConfig
import com.ss.ugc.effectplatform.util.UrlSigner

/**
 * 构建 artist 接口的网络请求
 */
object ArtistRequestBuilder {

    private fun buildCommonParams(
        config: ArtistApiConfig
    ): HashMap<String, String> {
        // Only non-null config fields are added, under snake_case keys; a config whose fields are
        // all null yields an empty map.
        val hashMap = HashMap<String, String>()
        config.aid?.let { hashMap["aid"] = it }
        config.appName?.let { hashMap["app_name"] = it }
        config.versionName?.let { hashMap["version_name"] = it }
        config.versionCode?.let { hashMap["version_code"] = it }
        config.updateVersionCode?.let { hashMap["update_version_code"] = it }
        config.deviceId?.let { hashMap["device_id"] = it }
        config.iid?.let { hashMap["iid"] = it }
        config.deviceBrand?.let { hashMap["device_brand"] = it }
        config.deviceType?.let { hashMap["device_type"] = it }
        config.osVersion?.let { hashMap["os_version"] = it }
        config.channel?.let { hashMap["channel"] = it }
        config.ac?.let { hashMap["ac"] = it }
        config.devicePlatform?.let { hashMap["device_platform"] = it }
        config.region?.let { hashMap["region"] = it }
        config.language?.let { hashMap["language"] = it }
        config.sdkVersion?.let { hashMap["sdk_version"] = it }
        return hashMap
    }


    fun buildRequest(
        config: ArtistApiConfig,
        requestParam: Map<String, Any>,
        path: String
    ) : NetworkRequest {
        // Plain concatenation with no separator added, so host "h" and path "/x" give "h/x".
        val url = config.host + path
        val finalUrl = UrlSigner.sign(buildCommonParams(config), url)

        return NetworkRequest(
            finalUrl, HttpMethod.POST, null, requestParam,"application/json",true
        )
    }
}
