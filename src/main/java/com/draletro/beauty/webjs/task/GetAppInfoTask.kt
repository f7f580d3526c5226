/*
 * Replies to app.getAppInfo with device and app details. The install id, device id and app version
 * come from FuCore, the OS version from CommonInfo, and the aid from CommonDiffHelper. Every other
 * key is always sent as an empty string. Request parameters are ignored, since loadShareData does
 * nothing.
 */
package com.draletro.beauty.webjs.task

import android.app.Activity
import com.draletro.beauty.webjs.context.BridgeResult
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.diff.CommonDiffHelper
import com.lemon.faceu.common.info.CommonInfo
import org.json.JSONObject

class GetAppInfoTask(private val activity: Activity?, callback: ShareTask.Callback, private val callContext: BridgeResult?) : ShareTask(activity, callback) {
    private val taskCallback: ShareTask.Callback = callback

    override fun loadShareData(data: String?) {
    }

    override fun cancelTask() {
    }

    override fun getType(): Int {
        return 0
    }

    override fun isDuplicate(task: ShareTask?): Boolean {
        return false
    }

    override fun execute() {
        val retData = JSONObject()
        retData.put("device_model", "")
        retData.put("install_id", FuCore.getCore().installId)
        retData.put("netType", "")
        retData.put("device_id", FuCore.getCore().deviceId)
        retData.put("open_udid", "")
        retData.put("user_id", "")
        retData.put("innerAppName", "")
        retData.put("appVersion", FuCore.getCore().appVersion)
        retData.put("os_version", CommonInfo.getOSVersion())
        retData.put("aid", CommonDiffHelper.getAppId())
        retData.put("carrier", "")
        // Unlike the other tasks, this response name is fixed and does not depend on whether the
        // context has a callback id.
        callback.respond("app.getAppInfo", retData, callContext)
    }
}
