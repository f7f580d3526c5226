package com.draletro.beauty.event.model

import com.draletro.beauty.event.base.BaseEvent

/**
 * Posted when the camera page handles the back key.
 */
class BackPressedEvent : BaseEvent() {

    override fun getId(): String {
        return "BackPressedEvent"
    }
}
