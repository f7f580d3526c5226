/*
 * Event carrying a video path and duration; init sets its id.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class VideoSelectEvent(val path: String,val duration:Long) : BaseEvent() {
    init {
        id = "VideoSelectEvent"
    }

    companion object
}
