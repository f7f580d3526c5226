/*
 * Event with a long-video flag; its id lives in the companion's ID, readable without an instance.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class EnterLongVideoEvent(val longVideo: Boolean):BaseEvent() {
    companion object {
        val ID = "EnterLongVideoEvent"
    }

    override fun getId(): String {
        return ID
    }
}
