/*
 * Answers the network module's requests for device ids, the user id and shared request parameters
 * by reading them from ReportManager. No state is kept here, so each call reflects whatever
 * ReportManager holds at that moment.
 */
package com.lm.components.core.bridge

import android.content.Context
import com.lm.components.network.CommonParamsProvider
import com.lm.components.report.ReportManager
import org.json.JSONObject

class NetworkCommonParams : CommonParamsProvider {

    override fun tryWaitDeviceInit() {
        ReportManager.tryWaitDeviceInit()
    }

    override fun getInstallId(): String {
        return ReportManager.getDeviceInfo().getInstallId()
    }

    override fun getServerDeviceId(): String {
        return ReportManager.getDeviceInfo().getServerDeviceId()
    }

    override fun getUserId(): String {
        return ReportManager.getAppLogInfo().getUserId()
    }

    override fun putCommonParams(params: MutableMap<String, String>, needCommonParams: Boolean) {
        return ReportManager.putCommonParams(params, needCommonParams)
    }

    override fun addCommonParams(url: String, needCommonParams: Boolean): String {
        // When ReportManager returns null for the URL, the original url comes back unchanged, so
        // callers always get a non-null string.
        return ReportManager.addCommonParams(url, needCommonParams) ?: url
    }

    /**
     * The device info reads its ids through the context; the extra params have no place in it.
     */
    override fun initDevice(context: Context, extraParams: JSONObject) {
        ReportManager.getDeviceInfo().init(context)
    }

    override fun getSSIDs(idmap: MutableMap<String, String>) {
        // putAll overwrites any entries already in idmap that share a key with the ssid map.
        idmap.putAll(ReportManager.getAppLogInfo().getSsidMap())
    }
}
