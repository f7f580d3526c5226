/*
 * Event carrying a numeric resource id; getId returns one fixed string.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class OpenPublishPageEvent(val resourceId: Long) : BaseEvent() {
    companion object {}

    override fun getId(): String {
        return "OpenPublishPageEvent"
    }
}
