package com.draletro.beauty.event.model

import com.draletro.beauty.event.base.BaseEvent

/**
 * Posted when a feedback check found a reply, after the red-point flags are stored, so the pages
 * showing the feedback red point refresh it.
 */
class FeedbackRedPointEvent : BaseEvent() {

    override fun getId(): String {
        return "FeedbackRedPointEvent"
    }
}
