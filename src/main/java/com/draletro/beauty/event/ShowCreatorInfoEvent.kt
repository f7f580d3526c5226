/*
 * Event with an enabled flag defaulting to false; init sets its id.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class ShowCreatorInfoEvent(val enabled: Boolean = false) : BaseEvent() {
    init {
        id = "ShowCreatorInfoEvent"
    }

    companion object
}
