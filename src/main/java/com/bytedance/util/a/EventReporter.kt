/*
 * Relays analytics events to a host EventTracker; until setCallback runs, both track calls
 * silently do nothing.
 */
package com.bytedance.util.a

object EventReporter {
    interface EventTracker {
        fun trackEvent(eventName: String, map: HashMap<String, Any>?)
        fun trackSimpleEvent(eventName: String)
    }

    private var callback: EventTracker? = null

    fun setCallback(callback: EventTracker) {
        this.callback = callback
    }

    /**
     * The map may be null and is passed through as given.
     */
    fun trackEvent(eventName: String, map: HashMap<String, Any>?) {
        callback?.trackEvent(eventName, map)
    }

    fun trackSimpleEvent(eventName: String) {
        callback?.trackSimpleEvent(eventName)
    }
}
