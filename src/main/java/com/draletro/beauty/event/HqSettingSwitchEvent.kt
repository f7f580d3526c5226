/*
 * Event carrying an on/off flag; getId returns one fixed string.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class HqSettingSwitchEvent(val open:Boolean) : BaseEvent() {
    companion object {}

    override fun getId(): String {
        return "HqSettingSwitchEvent"
    }
}
