/*
 * Event carrying a resource id, with its id set at construction.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class ApplyCreatorEffectEvent(val resourceId: Long) : BaseEvent() {
    init {
        id = "ApplyCreatorEffectEvent"
    }

    companion object
}
