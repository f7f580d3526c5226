package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

// The event id is supplied by the caller rather than fixed per class.
class ResourceEvent(private val eventId: String, private val resourceID: String) : BaseEvent() {
    companion object {}

    /**
     * Unlike its siblings, two instances here can report different ids.
     */
    override fun getId(): String {
        return eventId
    }
}
