/*
 * Immutable bundle of app and device identity strings, extra parameters, URL configuration and an
 * optional callback, handed once to NetworkContext.init. That method rejects an appID of 0, an
 * empty channelName and an empty commonParamsJson. It copies netWorkUrlConfig out and gives
 * commonParamsJson and netWorkCallback to InitManager.
 */
package com.lm.components.network

import com.lm.components.network.config2.UrlConfig

data class CommonParams(
    val appID: Int,
    val appName: String,
    val channelName: String,
    val versionCode: String,
    val versionName: String,
    val updateVersionCode: String,
    val manifestVersionCode: String,
    val language: String,
    val platform: String,
    val systemVersion: String,
    val clientVersion: String,
    val uniquePseudoID: String,
    val ssId: String,
    val location: String,
    val gpuRender: String,
    val commonParamsJson: String,
    val extParameterMap: Map<String, String>,
    // 通信域名点配置
    val netWorkUrlConfig: UrlConfig,
    // 通信回调
    val netWorkCallback: NetworkOptions?
)
