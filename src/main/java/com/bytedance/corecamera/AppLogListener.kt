/*
 * Forwards VESDK applog events: each one is logged, and those with JSON params reach CoreCamera's
 * report callback.
 */
package com.bytedance.corecamera

import com.bytedance.util.Logger
import com.ss.android.vesdk.VEListener
import org.json.JSONObject

internal object AppLogListener : VEListener.VEApplogListener {
    override fun onInternalEventV3(event: String, jsonParam: JSONObject?, secondAppId: String?, secondAppName: String?, productType: String) {
        Logger.d("VESDKManager", "VESDK-AppLog: " +
                "event=$event, params:$jsonParam, secondAppId=$secondAppId, secondAppName=$secondAppName, productType=$productType")
        // Events with null params are only logged, and a null reportCallback means no call is
        // made.
        if (jsonParam != null) {
            CoreCamera.instance.reportCallback?.invoke(event, jsonParam, secondAppId, secondAppName, productType)
        }
    }
}
