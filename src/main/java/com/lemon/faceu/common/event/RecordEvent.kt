package com.lemon.faceu.common.event

import com.draletro.beauty.event.base.BaseEvent

/**
 * Recording started or stopped; listeners register under the id "RecordEvent".
 */
class RecordEvent(val recordState: RecordState?) : BaseEvent() {
    enum class RecordState {
        START,
        STOP
    }

    init {
        id = "RecordEvent"
    }
}
