/*
 * Payload-free event whose getId returns the same fixed string every time.
 */
package com.draletro.beauty.event

import com.draletro.beauty.event.base.BaseEvent

class FilterSceneChangeEvent : BaseEvent() {
    companion object {}

    override fun getId(): String {
        return "FilterSceneChangeEvent"
    }
}
