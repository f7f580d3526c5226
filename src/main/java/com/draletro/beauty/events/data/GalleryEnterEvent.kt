package com.draletro.beauty.events.data

import com.draletro.beauty.event.base.BaseEvent

/**
 * Posted by the gallery entry page shortly after it opens.
 */
class GalleryEnterEvent : BaseEvent() {

    companion object {
        const val ID = "GalleryEnterEvent"
    }

    init {
        // Listeners registered under ID receive this event.
        this.id = ID
    }
}
