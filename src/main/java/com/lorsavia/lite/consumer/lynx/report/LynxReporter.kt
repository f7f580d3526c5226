package com.lorsavia.lite.consumer.lynx.report

import com.bytedance.util.a.EventReporter

/**
 * Reports what happens to the effects the shoot-same (Lynx) pages list: the user picking one and
 * whether it loaded.
 */
object LynxReporter {

    /** The user picked an effect (action "click" or "slide"); params carry its rank and name. */
    fun report(effectId: String, params: Map<String, Any>, mediaType: Int, extra: String, action: String) {
        val map = HashMap<String, Any>(params)
        map["effect_id"] = effectId
        map["media_type"] = mediaType
        map["extra"] = extra
        map["action"] = action
        EventReporter.trackEvent("take_same_effect_select", map)
    }

    /** An effect finished loading, or failed with the given status. */
    fun report(effectId: String, success: Boolean, status: String) {
        EventReporter.trackEvent(
            "take_same_effect_load",
            hashMapOf("effect_id" to effectId, "result" to if (success) "success" else "fail", "status" to status)
        )
    }
}
