/*
 * Routes the IMonitor callbacks to app-supplied hooks. Numbered reports go to
 * DeviceInfoProvider.reportEvent and named JSON events go to EventListener.onEvent. A call is
 * dropped when its hook is null.
 */
package com.lm.components.passport.account

import com.bytedance.sdk.account.utils.IMonitor
import com.lm.components.passport.api.DeviceInfoProvider
import com.lm.components.passport.api.EventListener
import org.json.JSONObject

class MonitorAdapter(
    private val eventListener: EventListener?,
    private val deviceInfo: DeviceInfoProvider?
) : IMonitor {

    override fun f(eventId: Long, msg: String?) {
        deviceInfo?.reportEvent(eventId, msg)
    }

    override fun onEvent(eventName: String?, event: JSONObject?) {
        eventListener?.onEvent(eventName, event)
    }
}
