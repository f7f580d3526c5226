package com.lorsavia.lite.creator.callback

import com.bytedance.util.a.EventReporter
import com.lemon.faceu.plugin.vecamera.listener.EventListener
import org.json.JSONObject

// StyleCallback: 实现 EventListener，将风格引擎的埋点事件转交给事件上报。
class StyleCallback : EventListener {
    // onEvent: JSON 参数逐项转成 map 后上报；没有参数时按简单事件上报。
    override fun onEvent(key: String, value: JSONObject) {
        if (value.length() == 0) {
            EventReporter.trackSimpleEvent(key)
            return
        }
        val params = HashMap<String, Any>()
        val keys = value.keys()
        while (keys.hasNext()) {
            val name = keys.next()
            params[name] = value.get(name)
        }
        EventReporter.trackEvent(key, params)
    }
}
