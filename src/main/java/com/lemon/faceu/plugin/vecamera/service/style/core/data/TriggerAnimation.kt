/*
 * Holds an animation path with two durations; clone copies all three fields into a new instance,
 * and toString prints them.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

class TriggerAnimation(
    var path: String,
    var oneTimeDuration: Int = 1000,
    var duration: Int = 0
) {

    fun clone(): TriggerAnimation {
        return TriggerAnimation(path, oneTimeDuration, duration)
    }

    override fun toString(): String {
        return "TriggerAnimation(path='$path', " +
                "oneTimeDuration=$oneTimeDuration, " +
                "duration=$duration)"
    }
}
