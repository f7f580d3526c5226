/*
 * Device and parameter contract that NetworkContext takes from DependencyComponent and keeps.
 * getSSIDs and putCommonParams write into a map the caller passes instead of returning one.
 */
package com.lm.components.network

import android.content.Context

import org.json.JSONObject

interface CommonParamsProvider {
    fun tryWaitDeviceInit()
    fun getInstallId(): String
    fun getServerDeviceId(): String
    fun getUserId(): String

    fun getSSIDs(idmap: MutableMap<String, String>)

    fun initDevice(context: Context, extraParams: JSONObject)

    fun putCommonParams(params: MutableMap<String, String>, noDelay: Boolean)

    fun addCommonParams(url: String, noMap: Boolean): String
}
