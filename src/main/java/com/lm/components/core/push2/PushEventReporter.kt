/*
 * Implements the push library's PushMonitor by routing its reports into the app's reporting stack.
 * Common parameters and the session key come from ReportManager, and plain events and metrics go
 * to ReportManager. Monitor events go to SlardarManager, while V3 events and push-disabled notices
 * go to the app's pushCallback. Every method logs before forwarding.
 */
package com.lm.components.core.push2

import android.content.Context
import com.lm.components.config.PreCoreConfig
import com.lm.components.log.Logger
import com.lm.components.push.api.PushMonitor
import com.lm.components.report.ReportManager
import com.lm.components.report2.SlardarManager
import org.json.JSONObject

class PushEventReporter(private val config: PreCoreConfig) : PushMonitor {

    /**
     * The SSID map is fetched twice, once for the logged size and once for the returned value.
     */
    override val commonParams: Map<String, String>
        get() {
            Logger.d(
                "yxcore-core",
                "yxcore-yxpush getSSIDs = " + ReportManager.getAppLogInfoProvider().getSsidMap().size
            )
            return ReportManager.getAppLogInfoProvider().getSsidMap()
        }

    /**
     * A null session key is returned as an empty string.
     */
    override val sessionKey: String
        get() = ReportManager.getSessionKey() ?: ""


    override fun recordEvent(
        context: Context?,
        category: String?,
        eventName: String?,
        label: String?,
        duration: Long?,
        value: Long?,
        extJson: JSONObject?
    ) {
        Logger.d(
            "yxcore-yxpush",
            "onEvent = eventName $eventName, onEvent = category $category, ext_json: $extJson"
        )
        // Null duration and value become 0, e.g. a call with duration null and value 5 reports
        // duration 0 and value 5.
        ReportManager.onEventWithDurationBoxed(
            context,
            category,
            eventName,
            label,
            duration ?: 0L,
            value ?: 0L,
            extJson
        )
    }

    override fun recordMetrics(eventId: String, params: Map<String, String>?) {
        Logger.d(
            "yxcore-yxpush",
            "onEvent = eventName $eventId"
        )
        ReportManager.onEventParams(eventId, params)
    }

    /**
     * Report monitor event
     */
    override fun monitorEvent(
        eventName: String?,
        timeStamp: JSONObject?,
        statusObject: JSONObject?,
        dataObject: JSONObject?
    ) {
        Logger.d(
            "yxcore-yxpush",
            "monitorEvent = serviceName $eventName, category $timeStamp, metric: $statusObject, extraLog:$dataObject"
        )
        SlardarManager.monitorEvent(eventName, timeStamp, statusObject, dataObject)
    }

    override fun onEventV3(eventName: String?, jsonData: JSONObject?) {
        Logger.d(
            "yxcore-core",
            "yxcore-yxpush onEventV3 = eventName：$eventName, jsonObject: $jsonData"
        )
        // V3 events skip ReportManager and go straight to the app's listener.
        config.corePushConfig.pushCallback.onEventV3(eventName, jsonData)
    }

    override fun onPushDisabled() {
        Logger.d("yxcore-core", "yxcore-yxpush registerSettingsUpdateListener")
        // Pairs with setNotifyEnabled(true) in PushAppInfoAdapter, which sends onRegistered to the
        // same callback.
        config.corePushConfig.pushCallback.onUnregistered()
    }
}
