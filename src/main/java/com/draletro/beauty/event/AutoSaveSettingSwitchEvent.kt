/*
 * Event carrying an auto-save on/off flag; getId returns one fixed string.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class AutoSaveSettingSwitchEvent(val open:Boolean) : BaseEvent() {
    companion object {}

    override fun getId(): String {
        return "AutoSaveSettingSwitchEvent"
    }
}
