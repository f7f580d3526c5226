/*
 * Answers queryPrivacyStatus for the recommend setting, reading its switch from SysConfigStorage
 * under the key from getRecommendSwitchKey. The settings type comes from the SettingsTypeTask
 * base. Any other type gets no response.
 */
package com.draletro.beauty.webjs.task

import android.app.Activity
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.webjs.context.BridgeResult
import org.json.JSONObject

class QueryPrivacyStatusTask(activity: Activity?, callback: ShareTask.Callback, private val callContext: BridgeResult?) :
SettingsTypeTask(activity, callback) {

    override fun getType(): Int {
        return 12
    }

    override fun execute() {
        when (getSettingsType()) {
            "recommend" -> {
                // A key that was never stored defaults to on. Status therefore stays true until
                // some other value is saved.
                val isOpen = SysConfigStorage.getInstance().getString(getRecommendSwitchKey(), "on") == "on"
                val realType = "recommend"
                val retData = JSONObject()
                retData.put("settingsType", realType)
                retData.put("status", isOpen)
                callback.respond("queryPrivacyStatus", retData, callContext)
            }
        }
    }
}
